/*
 * Reports failures loading or processing ticket sync data under the domain
 * "ticket.sync.processing", always through one constructor that takes code, message and cause.
 */
package com.belsavik.talrovo.sdk.error.ticket;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * An error processing ticket synchronisation data.
 */
public class SyncProcessingError extends Error {

    /**
     * These codes are read within this domain only.
     */
    public static final Integer CODE_UNABLE_TO_LOAD_SYNC_DATA = 100;
    public static final Integer CODE_UNABLE_TO_PROCESS_RESULT = 101;

    public SyncProcessingError(final Integer errorCode,
            final String errorMessage,
            final Error causedByError) {
        super("ticket.sync.processing", errorCode, errorMessage, causedByError);
    }
}
