package com.belsavik.talrovo.sdk.error.authentication;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * Errors caused when attempting to access storage that holds an authentication token
 */

public class AuthenticationTokenAccessError extends Error {

    /**
     * Code 102 is unused in this class.
     */
    public static final Integer CODE_READ_FAILED = 100;

    public static final Integer CODE_WRITE_FAILED = 101;

    /**
     * The code name indicates a mismatch between two token values; check the callers for which two
     * are compared.
     */
    public static final Integer CODE_TOKENS_DONT_MATCH = 103;

    /**
     * The code name indicates a rejected token expiry value; check the callers for what counts as
     * invalid.
     */
    public static final Integer CODE_INVALID_TOKEN_EXPIRY = 104;

    /**
     * Create a AuthenticationTokenAccessError
     *
     * @param code The specific code representing this error (see constants for this class).
     * @param message An optional explanatory error message.
     */
    public AuthenticationTokenAccessError(
            final Integer code,
            final String message
    ) {
        // This constructor takes no cause, for failures that have no underlying error to attach.
        super("authentication.token.access", code, message);
    }
    /**
     * Create a AuthenticationTokenAccessError
     *
     * @param code The specific code representing this error (see constants for this class).
     * @param message An optional explanatory error message.
     * @param cause A more broad error representing why the other error occurred.
     */
    public AuthenticationTokenAccessError(
            final Integer code,
            final String message,
            final Error cause
    ) {
        // The same domain as the two-argument form, with the cause kept for tracing.
        super("authentication.token.access", code, message, cause);
    }
}
