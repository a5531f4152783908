package com.belsavik.talrovo.sdk.ui.features.ticket.custom_actions;

/**
 * Told which row of the ticket actions list was tapped, by adapter position.
 */
public interface TicketActionsListListener {

    void onTicketClicked(int position);
}
