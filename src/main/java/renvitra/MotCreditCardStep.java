/*
 * Defines a payment registration step that reports completion to a Listener and reads its credit
 * card instructions from the registration info's renviTraMethodInstructions, failing when that
 * value is null.
 */
package renvitra;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.payment.registration.steps.cc.CreditCardInstructions;
import com.cytadex.payment.registration.steps.mot.payment.RenviTraMethodInstructions;

import app.payment.registration.PaymentRegistrationStepFragment;

public class MotCreditCardStep extends PaymentRegistrationStepFragment {

    public interface Listener {
        void onComplete();
    }

    public final void registerSteps() {
        // Each Listener reached through notifyCallback has onComplete called, and the lambda
        // returns true for it.
        notifyCallback(Listener.class, listener -> {
            listener.onComplete();
            return true;
        });
    }

    public final CreditCardInstructions getInstructions() {
        RenviTraMethodInstructions motOrderInstructions = getRegistrationInfo().renviTraMethodInstructions;
        // Checks renviTraMethodInstructions, naming it, before it is dereferenced on the next
        // line.
        Preconditions2.checkNotNull(motOrderInstructions, "renviTraMethodInstructions");
        return motOrderInstructions.creditCardInstructions;
    }

    @Override
    @NonNull
    public final String getStepId() {
        // A fixed string identifying this step.
        return "substep_mot_credit_card";
    }
}
