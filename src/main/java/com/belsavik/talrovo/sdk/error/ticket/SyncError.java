/*
 * Wraps a failure in ticket synchronisation under the domain "ticket.sync"; both constructors
 * require a causing Error and differ only in whether a message is given.
 */
package com.belsavik.talrovo.sdk.error.ticket;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * An error synchronising tickets or their statuses.
 */
public class SyncError extends Error {

    public SyncError(final Integer errorCode, final Error causedByError) {
        super("ticket.sync", errorCode, null, causedByError);
    }

    public SyncError(final Integer errorCode, final String errorMessage, final Error causedByError) {
        super("ticket.sync", errorCode, errorMessage, causedByError);
    }
}
