package com.belsavik.talrovo.sdk.ui.configuration.screens.ticket;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;

import java.util.List;

/**
 * Add actions to individual UniversalTickets. Customise how the customer is notified of and
 * interacts with each UniversalTicket.
 */
public interface UniversalTicketActionsProvider {

    /**
     * Get the custom actions for a universal ticket.
     *
     * @param ticketSummary {@link TicketSummary}
     * @return A list of {@link UniversalTicketAction}
     * @see UniversalTicketAction
     */
    @NonNull
    List<UniversalTicketAction> getActionsForUniversalTicket(@NonNull final TicketSummary ticketSummary);
}
