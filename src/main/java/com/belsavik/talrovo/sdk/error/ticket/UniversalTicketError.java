/*
 * Reports failures managing a Universal Ticket under the domain "ticket.universal"; it declares no
 * code constants, so callers supply the code, with a message and optionally a causing Error.
 */
package com.belsavik.talrovo.sdk.error.ticket;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * An error occurring when trying to manage a Universal Ticket.
 */
public class UniversalTicketError extends Error {

    public UniversalTicketError(final Integer errorCode, final String errorMessage) {
        super("ticket.universal", errorCode, errorMessage);
    }

    public UniversalTicketError(final Integer errorCode,
            final String errorMessage,
            final Error causedByError) {
        super("ticket.universal", errorCode, errorMessage, causedByError);
    }
}
