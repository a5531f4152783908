/*
 * HTTP client errors under category "network.http.client"; the factory builds a
 * certificate-validation error with a fixed message and the given cause.
 */
package com.belsavik.talrovo.sdk.error.network;

import com.belsavik.talrovo.sdk.error.Error;

public class HttpClientError extends Error {

    public static final Integer CODE_FAILED_GETTING_RESPONSE_BODY = 100;
    // HttpClientError has some error codes that are also used by HttpError
    public static final Integer CODE_CERTIFICATE_VALIDATION_ERROR = 755;

    /**
     * Takes a primitive int, so the Integer constants passed here are unboxed, and a null Integer
     * argument would throw NullPointerException.
     */
    public HttpClientError(final int code, final String domain, final Error cause) {
        super("network.http.client", code, domain, cause);
    }

    public static HttpClientError createCertificateValidationError(final Error cause) {
        return new HttpClientError(
                CODE_CERTIFICATE_VALIDATION_ERROR,
                "HTTPS certificate validation failure",
                cause
        );
    }
}
