/*
 * Reports failures reading, saving or deleting tickets and their backup data or metadata under the
 * domain "ticket.access". The two shorter constructors delegate with this(...) to the full one,
 * filling the missing message or cause with null, so every instance is built by the single super
 * call.
 */
package com.belsavik.talrovo.sdk.error.ticket;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * An error reading, saving or deleting tickets.
 */
public class TicketAccessError extends Error {

    /**
     * Codes run from 100 to 109 without gaps.
     */
    public static final Integer CODE_NOT_FOUND = 100;
    public static final Integer CODE_UNABLE_TO_SAVE = 101;
    public static final Integer CODE_UNABLE_TO_DELETE = 102;
    public static final Integer CODE_UNABLE_TO_READ = 103;
    public static final Integer CODE_UNABLE_TO_PROCESS_USAGE_PERIOD = 104;
    public static final Integer CODE_FAILED_SAVING_BACKUP_DATA = 105;
    public static final Integer CODE_FAILED_READING_BACKUP_DATA = 106;
    public static final Integer CODE_MISSING_FIELD = 107;
    public static final Integer CODE_FAILED_READING_METADATA = 108;
    public static final Integer CODE_NO_ENTITLEMENT = 109;

    public TicketAccessError(final Integer errorCode, final String errorMessage) {
        this(errorCode, errorMessage, null);
    }

    public TicketAccessError(final Integer errorCode, final Error causedByError) {
        this(errorCode, null, causedByError);
    }

    public TicketAccessError(final Integer errorCode,
            final String errorMessage,
            final Error causedByError) {
        super("ticket.access", errorCode, errorMessage, causedByError);
    }
}
