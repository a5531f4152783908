package com.belsavik.talrovo.sdk.ui.configuration.screens.ticket;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;

/**
 * This interface allows the user to supply custom
 * details to be displayed on the ticket.
 * Use {@link com.belsavik.talrovo.sdk.ui.configuration.UiConfiguration#getCustomTicketDetailsProvider()}
 * to set an instance of this provider.
 */
public interface CustomTicketDetailsProvider {
    /**
     * Called with the summary of the ticket being shown, and returns the text to display for it.
     */
    String getCustomDetailsForTicket(@NonNull final TicketSummary ticketSummary);
}
