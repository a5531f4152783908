/*
 * Errors under category "jwt" with codes 100 to 103; one constructor forwards a cause to Error,
 * the other omits it and calls Error's three-argument form.
 */
package com.belsavik.talrovo.sdk.error.jwt;

import com.belsavik.talrovo.sdk.error.Error;

public class JWTError extends Error {

    public static final Integer CODE_TOKEN_EMPTY = 100;
    public static final Integer CODE_TOKEN_WRONG_FORM = 101;
    public static final Integer CODE_DECODE_FAILED = 102;
    public static final Integer CODE_TOKEN_JSON_READ_FAILED = 103;

    public JWTError(final Integer code, final String domain, final Error cause) {
        super("jwt", code, domain, cause);
    }

    public JWTError(final Integer code, final String domain) {
        super("jwt", code, domain);
    }
}
