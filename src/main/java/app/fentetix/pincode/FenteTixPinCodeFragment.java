/*
 * Shows one PIN-entry step of a purchase flow. onViewCreated fills the title, instructions, PIN
 * length and button text from the step, and wires the PIN view and continue button back to this
 * fragment. Typing turns the continue button on or off depending on whether the PIN is complete. A
 * complete submission from the PIN view, or a button click, sends the entered PIN through
 * submitPinCode. pinCodeView and continueButton are assigned only in onViewCreated, so the
 * callbacks and onResume depend on it having run first.
 */
package app.fentetix.pincode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics3.AnalyticsEvent;
import app.callbacks2.StepFragment;
import com.passportparking.mobile.transit.jta.R;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.design.view.PinCodeView;
import com.cytadex.fentetix.purchase.step.FenteTixPurchaseStep;
import com.cytadex.fentetix.purchase.step.pincode.FenteTixPinCodeStep;
import com.cytadex.fentetix.purchase.step.pincode.FenteTixPinCodeStepResult;

public class FenteTixPinCodeFragment extends StepFragment<FenteTixPinCodeStep, FenteTixPinCodeStepResult> implements PinCodeView.Listener {
    public Button continueButton;
    public PinCodeView pinCodeView;

    /**
     * Logs a continue_clicked button event tagged with the step's analytics type, then completes
     * the step with a result holding the step id and the given PIN, so the event is reported
     * before the flow moves on.
     */
    public final void submitPinCode(@NonNull String value) {
        FenteTixPurchaseStep fenteTixPinCodeStep = this.step;
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.with(AnalyticsAttributeKey.TYPE, "continue_clicked");
        builder.with(AnalyticsAttributeKey.SELECTED_TYPE, fenteTixPinCodeStep.analyticsType);
        reportEvent(builder.build());
        completeStep(new FenteTixPinCodeStepResult(fenteTixPinCodeStep.id, value));
    }

    @Override
    public final void onPinCodeSubmitted(@NonNull String pinCode, boolean isComplete) {
        // Incomplete submissions are ignored; only a full-length PIN advances the step.
        if (isComplete) {
            submitPinCode(pinCode);
        }
    }

    @Override
    public final void onPinCodeChanged(@NonNull String pinCode, boolean isComplete) {
        // Keeps the button enabled only while the PIN is complete; the click handler itself does
        // not check the length.
        this.continueButton.setEnabled(isComplete);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.micro_mobility_pin_code_step_fragment, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.pinCodeView.requestFocus();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FenteTixPinCodeStep pinCodeStep = this.step;
        ((TextView) view.findViewById(R.id.title)).setText(pinCodeStep.title);
        ((TextView) view.findViewById(R.id.instructions)).setText(pinCodeStep.instructions);
        (pinCodeView = (PinCodeView) view.findViewById(R.id.pin_code)).setLength(pinCodeStep.pinLength);
        pinCodeView.setListener(this);
        (continueButton = (Button) view.findViewById(R.id.button)).setText(pinCodeStep.buttonText);
        continueButton.setOnClickListener(v -> submitPinCode(pinCodeView.getPinCode()));
    }
}
