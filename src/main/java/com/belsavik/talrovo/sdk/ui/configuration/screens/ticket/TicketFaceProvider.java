package com.belsavik.talrovo.sdk.ui.configuration.screens.ticket;

/**
 * Given by the host app to show its own ticket faces in place of the brand's configurable content.
 */
public interface TicketFaceProvider {
}
