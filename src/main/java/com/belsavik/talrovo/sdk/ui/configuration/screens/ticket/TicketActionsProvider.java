package com.belsavik.talrovo.sdk.ui.configuration.screens.ticket;

/**
 * A marker type with no methods; TicketScreenConfiguration.getTicketActionsProvider returns null
 * for it.
 */
public interface TicketActionsProvider {
}
