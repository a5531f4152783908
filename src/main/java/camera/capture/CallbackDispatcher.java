/*
 * Routes four kinds of asynchronous callbacks to a single target object whose type depends on the
 * kind code given at construction: image availability, future completer attachment, task failure
 * and task success. Each callback casts target to the class its kind expects, so a mismatched pair
 * fails with ClassCastException only when the callback runs. onImageAvailable ignores kind and
 * always treats target as a CaptureOutputSurface. The other three methods each pick one numbered
 * case and send every other kind to a default branch.
 */
package camera.capture;

import app.resources.ViewIds;

import android.media.Image;
import android.view.View;
import android.widget.Button;

import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.actions2.ActionClickListener;
import app.bridge.ErrorMessageFactory;
import app.listeners2.AnalyticsSwitchListener;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.cytadex.CytadexActivity;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.fentetix.damage.FenteTixReportDamageActivity;
import com.cytadex.fentetix.external.CycleCenterReservationActivity;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.settings.PaymentAccountSettingsActivity;

import java.util.concurrent.atomic.AtomicReference;

import camera.internal.CompleterCallback;

import app.payment.PaymentAccountFragment;
import app.payment.PaymentAccountWrapper;

public final class CallbackDispatcher implements ImageReaderProxy.OnImageAvailableListener, CallbackToFutureAdapter.Resolver, OnFailureListener, OnSuccessListener {
    /**
     * Selects the branch in attachCompleter, onFailure and onSuccess; codes other than 1, 3 and 4
     * fall through to the default branches.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onImageAvailable(ImageReaderProxy it) {
        CaptureOutputSurface captureOutputSurface = (CaptureOutputSurface) target;
        // Holding the surface's lock keeps this forwarding in step with any code that changes
        // closed or timestampNs under the same lock; once closed is set, new images are dropped
        // here.
        synchronized (captureOutputSurface.lock) {
            if (captureOutputSurface.closed) {
                return;
            }

            ImageProxy image = it.g();
            if (image != null) {
                Image mediaImage = image.p();
                if (mediaImage != null) {
                    if (captureOutputSurface.useTimestamp) {
                        long timestamp = captureOutputSurface.timestampNs;
                        // -1 is the initial value of timestampNs, so the image keeps its own
                        // timestamp until a real one has been recorded.
                        if (timestamp != -1) {
                            mediaImage.setTimestamp(timestamp);
                        }
                    }
                    // Queueing hands the frame to the ImageWriter, which the surface created to
                    // target the caller's original output surface.
                    captureOutputSurface.imageWriter.queueInputImage(mediaImage);
                }
            }
        }
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer it) {
        switch (kind){
            case 1:
                ((AtomicReference) target).set(new CompleterCallback(it));
                // The returned string is only a debug label for the future that
                // CallbackToFutureAdapter builds around this completer.
                return "OnScreenFlashUiApplied";
            default:
                CaptureSession captureSession = (CaptureSession) target;
                // The check and the store of the completer run inside one synchronized block, so
                // no other thread holding the same lock can act between them.
                synchronized (captureSession.a) {
                    androidx.appcompat.widget.j_2.k("Release completer expected to be null", captureSession.k == null);
                    captureSession.k = it;
                    return "Release[session=" + captureSession + "]";
                }
        }
    }

    @Override
    public void onFailure(Exception exc) {
        switch (kind){
            case 3: {
                CytadexActivity activity = (FenteTixReportDamageActivity) target;
                // The failure is turned into an error dialog built from the exception and shown by
                // the activity.
                activity.showAlertDialog(ErrorMessageFactory.createErrorDialog(activity, null, exc));
                return;
            }

            default: {
                CycleCenterReservationActivity activity = (CycleCenterReservationActivity) target;
                // Every kind other than 3 reports failure to the reservation activity as a null
                // result.
                activity.onReservationResult(null);
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (kind){
            case 4: {
                PaymentAccountFragment accountFragment = (PaymentAccountFragment) target;
                // The wrapper is stored even when the fragment is not resumed so it remains
                // available later; binding happens now only while the fragment is resumed.
                accountFragment.accountWrapper = (PaymentAccountWrapper) obj;
                if (accountFragment.isResumed()) {
                    accountFragment.bindAccountWrapper(accountFragment.accountWrapper);
                }
                return;
            }

            default: {
                PaymentAccountSettingsActivity activity = (PaymentAccountSettingsActivity) target;
                PaymentAccount account = (PaymentAccount) obj;
                // A null account closes the settings screen instead of showing empty settings.
                if (account == null) {
                    activity.finish();
                } else {
                    Boolean marketingConsent = account.preferences.marketingConsent;
                    ListItemView view = (ListItemView) activity.findViewById(ViewIds.marketing_consent);
                    activity.marketingConsentView = view;
                    // A null consent value hides the switch entirely. Otherwise the value is also
                    // stored as a view tag, and the new listener is attached after setChecked, so
                    // setting the initial state does not reach it.
                    if (marketingConsent == null) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setTag(ViewIds.view_tag_param1, marketingConsent);
                        activity.marketingConsentView.setChecked(marketingConsent);
                        activity.marketingConsentView.setOnCheckedChangeListener(new AnalyticsSwitchListener(activity, 1));
                        activity.marketingConsentView.setVisibility(View.VISIBLE);
                    }
                    // The save button and progress bar are looked up only once an account has
                    // loaded.
                    activity.saveButton = (Button) activity.findViewById(ViewIds.save_button);
                    activity.saveButton.setOnClickListener(new ActionClickListener(activity, 9));
                    activity.progressBar = activity.findViewById(ViewIds.progress_bar);
                }
            }
        }
    }

    public CallbackDispatcher(Object obj, int i) {
        kind = i;
        target = obj;
    }
}
