/*
 * Packs a kind code and step data into a Kotlin no-argument function, so a call on the step data
 * runs only when the function is invoked.
 */
package braze.actions;

import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.braze.ui.actions.brazeactions.steps.SetEmailSubscriptionStep;
import com.braze.ui.actions.brazeactions.steps.StepData;

import kotlin.jvm.functions.Function0;

public final class BrazeStepInvoker implements Function0 {
    public final int kind;
    public final StepData stepData;

    public BrazeStepInvoker(int kind, StepData stepData) {
        this.kind = kind;
        this.stepData = stepData;
    }

    @Override
    public final Object invoke() {
        // Kind 0 goes to BrazeActionParser; any other value goes to SetEmailSubscriptionStep.
        switch (this.kind) {
            case 0:
                return BrazeActionParser.a(this.stepData);
            default:
                return SetEmailSubscriptionStep.b(this.stepData);
        }
    }
}
