/*
 * Click handler that runs one of two actions chosen by mode, casting its untyped owner, value and
 * extra to the types that action needs. Mode 0 toggles a ticket details section; any other mode
 * logs a payment account action and then opens RenviTraAccountActivity.
 */
package com.cytadex.ticketing.ticket;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import paymentaccount.PaymentAccountFragment;

import com.cytadex.commons.utils.UiUtils;
import com.cytadex.payment.account.external.mot.RenviTraAccountActivity;
import com.cytadex.payment.account.model.PaymentAccountContextStatus;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TicketClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object value;
    public final Object extra;

    public TicketClickListener(Object owner, Object value, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object extra = this.extra;
        Object value = this.value;
        Object owner = this.owner;

        // The casts below assume mode was matched to the right owner and arguments when the
        // listener was built; a mismatch throws ClassCastException on click.
        switch (mode) {
            case 0:
                TicketDetailsActivity activity = (TicketDetailsActivity) owner;
                View arrowView = (View) value;
                List list = (List) extra;
                AtomicBoolean atomicBoolean = activity.detailsExpanded;
                boolean expanded = atomicBoolean.get();
                // The old state is read before it is flipped: if it was expanded, the arrow
                // returns to 0 degrees and the views get 8 (GONE); otherwise the arrow turns to
                // 180 and they get 0 (VISIBLE).
                atomicBoolean.set(!expanded);
                arrowView.animate().rotation(expanded ? 0.0f : 180.0f).start();
                UiUtils.setViewsVisibility(!expanded ? 0 : 8, list);
                return;
            default:
                PaymentAccountFragment fragment = (PaymentAccountFragment) owner;
                fragment.logAccountAction((String) value, (PaymentAccountContextStatus) extra);
                Context context = fragment.requireContext();
                fragment.startActivity(new Intent(context, RenviTraAccountActivity.class));
        }
    }
}
