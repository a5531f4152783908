/*
 * Runs one QR-code step of a purchase flow. It shows the step's instruction text and, when the
 * step has a call-to-action text, a button that serves as an alternative. The step is completed
 * with a result carrying the step id and either the scanned barcode value or null. Each onStart
 * checks for camera permission and requests it under code 1001 when it is missing. Once permission
 * is granted, the instructions are posted as an accessibility announcement; a denial finishes the
 * whole activity. Scanned barcodes arrive through the scanner listener callback, which logs a
 * successful read before completing the step.
 */
package daldenex;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.accessibility.AccessibilityUtils;
import app.callbacks2.StepFragment;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.PermissionUtils;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.barcode.Barcode;
import com.cytadex.barcode.scan.BarcodeScannerFragment;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.fentetix.purchase.step.qrcode.DaldeNexStep;
import com.cytadex.fentetix.purchase.step.qrcode.DaldeNexStepResult;

import app.analytics3.AnalyticsEvent;

import utils.ThrottleUtils;

public class DaldeNexFragment extends StepFragment<DaldeNexStep, DaldeNexStepResult> implements BarcodeScannerFragment.OnBarcodeScannedListener {

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(LayoutIds.micro_mobility_qr_code_step_fragment, container, false);
        return layoutView;
    }

    @Override
    public final void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The step is captured in a local so that the click lambda below reads the same instance
        // as the rest of this method.
        DaldeNexStep step = this.step;
        TextView instructions = rootView.findViewById(ViewIds.instructions);
        instructions.setText(step.instructionsText);

        Button cta = rootView.findViewById(ViewIds.cta_view);
        TextView connectionMessage = rootView.findViewById(ViewIds.message);
        String ctaTitle = step.callToActionText;
        // Without a call-to-action text, both the button and the message view are hidden, so
        // scanning is then the only way this fragment completes the step.
        if (ctaTitle != null) {
            cta.setText(ctaTitle);
            // The alternative action (kind 10 of the compiler-merged com.cytadex.app.actions.ActionClickListener).
            cta.setOnClickListener(view -> {
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.putString(AnalyticsAttributeKey.TYPE, "alternative_action_clicked");
                builder.putString(AnalyticsAttributeKey.SELECTED_TYPE, step.analyticsType);
                reportEvent(builder.build());
                // A null code marks the step as finished by the alternative action.
                completeStep(new DaldeNexStepResult(step.id, null));
            });
            UiUtils.setViewsVisibility(View.VISIBLE, connectionMessage, cta);
        } else {
            UiUtils.setViewsVisibility(View.GONE, connectionMessage, cta);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        startScanner();
    }

    @Override
    public final void onBarcodeScanned(@NonNull Barcode barcode) {
        Activity activity = getActivity();
        // Scans that arrive when there is no activity, or while it is finishing, are ignored: no
        // event is logged and the step is not completed.
        if (activity != null && !activity.isFinishing()) {
            AnalyticsEvent.AnalyticsEventBuilder eventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.QR_READ);
            eventBuilder.setBoolean(AnalyticsAttributeKey.SUCCESS, true);
            submitEvent(eventBuilder.build());

            ThrottleUtils.throttle(activity, 300L);
            String qrCodeValue = barcode.value;
            DaldeNexStepResult stepResult = new DaldeNexStepResult(step.id, qrCodeValue);
            completeStep(stepResult);
        }
    }

    public final void startScanner() {
        // Without camera permission, the request is fired and the method returns.
        // onRequestPermissionsResult calls back into this method once the user grants it.
        if (!PermissionUtils.hasAllPermissions(requireActivity(), Manifest.permission.CAMERA)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1001);
            return;
        }

        // getView is null before the view is created or after it is destroyed, and then there is
        // nothing to announce.
        View view = getView();
        if (view == null) {
            return;
        }

        TextView viewById = view.findViewById(ViewIds.instructions);
        AccessibilityUtils.postAnnouncement(viewById, viewById.getText());
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1001) {
            // An empty result array, which means the request was interrupted, or a denial of the
            // first permission closes the activity instead of retrying.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                requireActivity().finish();
            } else {
                startScanner();
            }
            return;
        }
        // Request codes other than 1001 go to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
