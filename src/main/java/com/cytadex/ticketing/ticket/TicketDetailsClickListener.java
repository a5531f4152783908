/*
 * Click handler for the ticket details screen that passes its ticket to one of two activation
 * calls on the activity, chosen by mode.
 */
package com.cytadex.ticketing.ticket;

import android.view.View;

import com.cytadex.ticketing.activation.BaseTicketActivationActivity;

public final class TicketDetailsClickListener implements View.OnClickListener {
    public final int mode;
    public final TicketDetailsActivity activity;
    public final Ticket ticket;

    public TicketDetailsClickListener(TicketDetailsActivity activity, Ticket ticket, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.ticket = ticket;
    }

    @Override
    public final void onClick(View unused) {
        int mode = this.mode;
        Ticket ticket = this.ticket;
        BaseTicketActivationActivity activity = this.activity;

        // Mode 0 activates the ticket directly and every other mode opens the activation flow. The
        // assignment above compiles only because TicketDetailsActivity extends
        // BaseTicketActivationActivity.
        switch (mode) {
            case 0:
                activity.activateTicket(ticket);
                return;
            default:
                activity.openTicketActivation(ticket);
        }
    }
}
