package com.belsavik.talrovo.sdk.jobs.ticket.get;

/**
 * The orders in which the available tickets can be listed.
 */
public enum AvailableTicketsSortOrder {
    RECENTLY_PURCHASED,
    EXPIRING_SOON
}
