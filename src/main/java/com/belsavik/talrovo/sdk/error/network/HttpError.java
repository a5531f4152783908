/*
 * HTTP errors under category "network.http"; the two constructors differ only in whether a cause
 * is passed to Error.
 */
package com.belsavik.talrovo.sdk.error.network;

import com.belsavik.talrovo.sdk.error.Error;

public class HttpError extends Error {
    /**
     * Codes 400 to 502 equal the standard HTTP status numbers of the same names.
     */
    public static final Integer CODE_BAD_REQUEST = 400;
    public static final Integer CODE_UNAUTHORIZED = 401;
    public static final Integer CODE_NOT_FOUND = 404;
    public static final Integer CODE_CONFLICT = 409;
    public static final Integer CODE_BAD_GATEWAY = 502;
    // Certificate validation errors are the same as those in HttpClientError
    public static final Integer CODE_CERTIFICATE_VALIDATION_ERROR = 755;

    /**
     * Without a cause, Error's three-argument form is used.
     */
    public HttpError(final Integer code, final String domain) {
        super("network.http", code, domain);
    }

    public HttpError(final Integer code, final String domain, final Error cause) {
        super("network.http", code, domain, cause);
    }
}
