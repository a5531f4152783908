package renvitra;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.payment.registration.steps.cc.CreditCardInstructions;
import com.cytadex.payment.registration.steps.mot.payment.RenviTraMethodInstructions;

import converters.CallbackDispatcher;

import creditcard.BaseCreditCardStep;

public class MotCreditCardStep extends BaseCreditCardStep {

    public interface Listener {
        void onComplete();
    }

    @Override
    public final void registerSteps() {
        // Notifies Listener implementations through a CallbackDispatcher built with 22.
        notifyCallback(Listener.class, new CallbackDispatcher(22));
    }

    @Override
    public final CreditCardInstructions getInstructions() {
        RenviTraMethodInstructions motOrderInstructions = getRegistrationInfo().renviTraMethodInstructions;
        // Checks renviTraMethodInstructions, naming it, before it is dereferenced on the next
        // line.
        Preconditions2.checkNotNull(motOrderInstructions, "renviTraMethodInstructions");
        return motOrderInstructions.creditCardInstructions;
    }

    @Override
    @NonNull
    public final String getSubstepId() {
        return "substep_mot_credit_card";
    }
}
