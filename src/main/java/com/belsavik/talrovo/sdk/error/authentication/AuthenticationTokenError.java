package com.belsavik.talrovo.sdk.error.authentication;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * Errors caused when attempting to interpret or process an authentication token
 */

public class AuthenticationTokenError extends Error {

    /**
     * This is the only code defined here; token interpretation failures otherwise fall under other
     * classes.
     */
    public static final Integer CODE_SESSION_EXPIRED = 100;

    /**
     * Create a AuthenticationTokenError
     *
     * @param code The specific code representing this error (see constants for this class).
     * @param message An optional explanatory error message.
     * @param cause A more broad error representing why the other error occurred.
     */
    public AuthenticationTokenError(
            final Integer code,
            final String message,
            final Error cause
    ) {
        // This domain is kept separate from "authentication.token.access", which covers storage
        // access rather than interpretation.
        super("authentication.token", code, message, cause);
    }
}
