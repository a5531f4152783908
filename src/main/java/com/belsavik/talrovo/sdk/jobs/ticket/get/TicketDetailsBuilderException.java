package com.belsavik.talrovo.sdk.jobs.ticket.get;

/**
 * Thrown when ticket details are built without a value they need.
 */
public class TicketDetailsBuilderException extends Exception {

    public TicketDetailsBuilderException(final String message) {
        super(message);
    }
}
