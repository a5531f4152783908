/*
 * Observer for a DepositViewModel whose behaviour depends on kind. Kind 0 forwards new deposit
 * instructions to onInstructionsChanged, and any other kind treats the value as a selected payment
 * method.
 */
package app.payment.deposit;

import androidx.lifecycle.Observer;

import com.cytadex.payment.account.deposit.DepositInstructions;
import com.cytadex.payment.account.deposit.DepositViewModel;
import com.cytadex.payment.account.paymentmethod.PaymentMethod;

public final class DepositMethodObserver implements Observer {
    public final int kind;
    public final DepositViewModel viewModel;

    public DepositMethodObserver(final DepositViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (this.kind) {
            case 0:
                this.viewModel.onInstructionsChanged((DepositInstructions) o);
                return;
            default: {
                final PaymentMethod paymentMethod = (PaymentMethod) o;
                final DepositViewModel viewModel = this.viewModel;
                // Pairs the method with the current instructions value, which is null if that
                // LiveData has never been set.
                viewModel.updateState(viewModel.depositInstructions.getValue(), paymentMethod);
                return;
            }
        }
    }
}
