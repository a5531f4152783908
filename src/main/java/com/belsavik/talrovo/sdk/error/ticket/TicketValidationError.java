/*
 * Reports ticket validation failures under the domain "ticket.validation", with constructors for a
 * message, a cause, or both.
 */
package com.belsavik.talrovo.sdk.error.ticket;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * An error occurring when trying to validate a ticket.
 */
public class TicketValidationError extends Error {

    public static final Integer CODE_NO_ENTITLEMENT = 100;

    public TicketValidationError(final Integer errorCode, final String errorMessage) {
        super("ticket.validation", errorCode, errorMessage);
    }

    /**
     * Unlike its sibling classes, this passes the cause to a three-argument base constructor
     * instead of supplying a null message.
     */
    public TicketValidationError(final Integer errorCode, final Error causedByError) {
        super("ticket.validation", errorCode, causedByError);
    }

    public TicketValidationError(final Integer errorCode,
            final String errorMessage,
            final Error causedByError) {
        super("ticket.validation", errorCode, errorMessage, causedByError);
    }
}
