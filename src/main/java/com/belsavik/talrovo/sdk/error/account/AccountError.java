package com.belsavik.talrovo.sdk.error.account;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * These errors are designed to describe anything that goes wrong with account functionality (creation, verification,
 * management).
 */

public class AccountError extends Error {

    /**
     * Code for username / password API errors on account creation.
     */
    public static final Integer CODE_CREATION_FAILED_INVALID_EMAIL_FORMAT = 100;
    /**
     * The codes for account creation failures are grouped with 100, although only 100 carries a
     * comment.
     */
    public static final Integer CODE_WEAK_PASSWORD = 101;
    public static final Integer CODE_CREATION_FAILED_USERNAME_UNAVAILABLE = 102;


    /**
     * Code 105 is unused in this class, so it should not be assumed to be free without checking
     * callers.
     */
    public static final Integer CODE_ANOTHER_USER_ALREADY_LOGGED_IN = 103;
    public static final Integer CODE_CHANGE_PASSWORD_FAILED_INCORRECT_PASSWORD = 104;

    /**
     * Code for when an account operation is attempted while NOT logged in
     */
    public static final Integer CODE_NOT_LOGGED_IN = 106;

    /**
     * Code for pagination errors
     */
    public static final Integer CODE_PAGE_SIZE_MUST_BE_POSITIVE = 107;

    /**
     * Pairs with 107; a page size is rejected either for being zero or negative, or for being
     * above the allowed maximum.
     */
    public static final Integer CODE_PAGE_SIZE_EXCEEDS_MAXIMUM = 108;

    /**
     * Create an AccountError
     *
     * @param code The specific code representing this error (see constants for this class).
     * @param message An optional explanatory error message.
     * @param cause A more broad error representing why the other error occurred.
     */
    public AccountError(
            final Integer code,
            final String message,
            final Error cause
    ) {
        // Account errors use the "account" domain, which is separate from "account.login" and
        // "account.user.access".
        super("account", code, message, cause);
    }
}
