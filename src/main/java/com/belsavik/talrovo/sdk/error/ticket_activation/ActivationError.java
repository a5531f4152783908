/*
 * Reports why a ticket activation was refused, under the domain "ticket.activation"; callers pass
 * one of the reason codes below together with a message and a causing Error.
 */
package com.belsavik.talrovo.sdk.error.ticket_activation;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * An error of a Ticket Activation.
 */
public class ActivationError extends Error {

    /**
     * Codes 100 to 106 each name one reason, such as an invalid ticket, an exceeded limit or an
     * activation that is already active.
     */
    public static final Integer CODE_INVALID_TICKET = 100;
    public static final Integer CODE_INVALID_STATE = 101;
    public static final Integer CODE_ACTIVATION_LIMIT_EXCEEDED = 102;
    public static final Integer CODE_NOT_IN_USAGE_PERIOD = 103;
    public static final Integer CODE_ENTITLEMENT_REQUIRED = 104;
    public static final Integer CODE_DISCLAIMER_PRESENT = 105;
    public static final Integer CODE_ALREADY_ACTIVE = 106;

    public ActivationError(final Integer errorCode,
            final String errorMessage,
            final Error causedByError) {
        super("ticket.activation", errorCode, errorMessage, causedByError);
    }
}
