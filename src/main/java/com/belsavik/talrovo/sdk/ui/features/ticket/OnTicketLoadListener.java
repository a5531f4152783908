package com.belsavik.talrovo.sdk.ui.features.ticket;

/**
 * Told the name of the ticket a screen has loaded, e.g. to show it as the screen's title.
 */
public interface OnTicketLoadListener {

    void onTicketLoad(String ticketName);
}
