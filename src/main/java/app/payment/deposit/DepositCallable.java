/*
 * Runs one of three data loads, chosen by kind. Kind 0 loads deposit data for a DepositViewModel,
 * kind 1 loads data for an OrderStepViewModel, and any other value builds an ErrorReporter report
 * from its source. The target is cast to the type the kind expects, so a mismatched pair throws
 * ClassCastException.
 */
package app.payment.deposit;

import com.cytadex.CytadexApplication;
import com.cytadex.payment.account.deposit.DepositViewModel;

import app.converters2.OrderStepViewModel;
import app.fentetix.ui.ErrorReporter;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

public final class DepositCallable implements Callable {
    public final int kind;
    public final Object target;

    public DepositCallable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                return DepositViewModel.loadDepositData((CytadexApplication) ((DepositViewModel) target).a());
            case 1: {
                final OrderStepViewModel viewModel = (OrderStepViewModel) target;
                final BigDecimal defaultAmount = OrderStepViewModel.DEFAULT_AMOUNT;
                return OrderStepViewModel.loadData((CytadexApplication) viewModel.a());
            }
            default:
                return ErrorReporter.buildReport(((ErrorReporter) target).source);
        }
    }
}
