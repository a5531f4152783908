package com.belsavik.talrovo.sdk.ui.configuration.screens.ticket;

/**
 * Given by the host app for settings of the universal ticket screen that differ per ticket.
 */
public interface UniversalTicketPerTicketConfigurationProvider {
}
