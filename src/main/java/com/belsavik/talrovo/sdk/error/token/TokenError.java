/*
 * Reports token failures under the domain "token", such as a token response whose JSON lacks a
 * body field, with code, message and cause.
 */
package com.belsavik.talrovo.sdk.error.token;

import com.belsavik.talrovo.sdk.error.Error;

public class TokenError extends Error {

    public static final Integer CODE_TOKEN_RESPONSE_JSON_HAS_MISSING_BODY_FIELD = 100;

    public TokenError(final Integer errorCode,
            final String errorMessage,
            final Error causedByError) {
        super("token", errorCode, errorMessage, causedByError);
    }
}
