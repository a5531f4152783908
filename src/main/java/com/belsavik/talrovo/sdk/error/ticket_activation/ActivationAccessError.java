/*
 * Reports failures reading, writing or deleting ticket activation metadata and its extra info
 * under the domain "ticket.activation.access", through one constructor that takes code, message
 * and cause.
 */
package com.belsavik.talrovo.sdk.error.ticket_activation;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * An error accessing Ticket Activation metadata.
 */
public class ActivationAccessError extends Error {

    /**
     * Codes 100 to 102 cover the activation record itself, and 103 to 105 the same operations on
     * its extra info.
     */
    public static final Integer CODE_READ_FAILED = 100;
    public static final Integer CODE_WRITE_FAILED = 101;
    public static final Integer CODE_DELETE_FAILED = 102;
    public static final Integer CODE_READ_EXTRA_INFO_FAILED = 103;
    public static final Integer CODE_WRITE_EXTRA_INFO_FAILED = 104;
    public static final Integer CODE_DELETE_EXTRA_INFO_FAILED = 105;

    public ActivationAccessError(final Integer errorCode,
            final String errorMessage,
            final Error causedByError) {
        super("ticket.activation.access", errorCode, errorMessage, causedByError);
    }
}
