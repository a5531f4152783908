package com.belsavik.talrovo.sdk.error.account;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * Errors caused when attempting to access storage that holds information regarding user accounts
 */

public class UserAccountAccessError extends Error {
    /**
     * These read, write and delete codes share their numbers with the storage errors in other
     * classes, but the domain here keeps them apart.
     */
    public static final Integer CODE_READ_FAILED = 100;
    public static final Integer CODE_WRITE_FAILED = 101;
    public static final Integer CODE_DELETE_FAILED = 102;

    /**
     * Create a UserAccountAccessError
     *
     * @param code The specific code representing this error (see constants for this class).
     * @param message An optional explanatory error message.
     * @param cause A more broad error representing why the other error occurred.
     */
    public UserAccountAccessError(
            final Integer code,
            final String message,
            final Error cause
    ) {
        // This domain is specific to storage of user account information.
        super("account.user.access", code, message, cause);
    }
}
