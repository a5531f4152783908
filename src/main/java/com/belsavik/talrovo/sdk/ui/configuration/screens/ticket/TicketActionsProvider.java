package com.belsavik.talrovo.sdk.ui.configuration.screens.ticket;

import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;

import java.util.List;

/**
 * Gives the custom actions of a ticket on the ticket screen; TicketScreenConfiguration's
 * getTicketActionsProvider returns the host's provider.
 */
public interface TicketActionsProvider {

    List<TicketAction> getTicketActions(TicketSummary ticketSummary);
}
