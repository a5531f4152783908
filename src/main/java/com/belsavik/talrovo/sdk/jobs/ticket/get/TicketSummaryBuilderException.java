package com.belsavik.talrovo.sdk.jobs.ticket.get;

/**
 * Thrown when a ticket summary is built without a value it needs.
 */
public class TicketSummaryBuilderException extends Exception {

    public TicketSummaryBuilderException(final String message) {
        super(message);
    }
}
