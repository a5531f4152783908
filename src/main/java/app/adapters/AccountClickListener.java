/*
 * Routes clicks from three different screens through one listener class, chosen by kind. Kind 0
 * forwards a clicked search row and its view data to a LineSearchController. Kind 1 records an
 * account choice on a purchase item, then opens payment registration for a purchase with that
 * account id. Every other kind records the choice on a verified account item and opens the
 * employee account screen. host, value and status are cast differently for each kind, so the
 * constructor arguments must match the kind or onClick throws ClassCastException.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.payment.account.VerifiedAccountItem;
import com.cytadex.home.lines.search.LineSearchController;
import com.cytadex.payment.account.external.employee.EmployeeAccountActivity;
import com.cytadex.payment.account.model.PaymentAccountContextStatus;
import com.cytadex.payment.registration.PaymentRegistrationActivity;
import com.cytadex.payment.registration.PaymentRegistrationType;
import payment.account.ui.PurchasePaymentAccountItem;
import ui.recycler.SparseViewHolder;

public final class AccountClickListener implements View.OnClickListener {

    public final int kind;
    public final Object host;
    public final Object value;
    public final Object status;

    public AccountClickListener(Object host, Object value, Object status, int kind) {
        this.kind = kind;
        this.host = host;
        this.value = value;
        this.status = status;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 have their own branches, so any other value, including a negative one,
        // takes the verified-account branch.
        switch (kind) {
            case 0: {
                final var owner = (LineSearchController) this.host;
                final var item = (SparseViewHolder) this.value;
                final var data = (LineSearchController.LineSearchViewData) this.status;
                owner.onItemClicked(item, data);
            }

            break;
            case 1: {
                var item = (PurchasePaymentAccountItem) host;
                var accountId = (String) value;
                var status = (PaymentAccountContextStatus) this.status;
                // The selection is reported to the item before the next screen is built and
                // started.
                item.onAccountSelected(accountId, status);
                // The same account id that was just reported is passed on with the PURCHASE
                // registration type.
                var intent = PaymentRegistrationActivity.createStartIntent(item.requireContext(), PaymentRegistrationType.PURCHASE, accountId);
                item.startActivity(intent);
            }
            break;
            default: {
                var item = (VerifiedAccountItem) host;
                var accountId = (String) value;
                var status = (PaymentAccountContextStatus) this.status;
                item.onAccountSelected(accountId, status);
                Context context = item.requireContext();
                int requestCode = EmployeeAccountActivity.REQUEST_CODE;
                var intent = new Intent(context, EmployeeAccountActivity.class);
                item.startActivity(intent);
            }
        }
    }
}
