package com.belsavik.talrovo.sdk.ui.configuration.screens.ticket;

import android.app.Activity;

import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;

/**
 * What the host app does when the rider taps one of its actions on the ticket screen.
 */
public interface OnTicketActionClickListener {

    /**
     * @param activity      the activity showing the ticket
     * @param ticketSummary the ticket as it is at the time of the tap
     */
    void onActionClicked(Activity activity, TicketSummary ticketSummary);
}
