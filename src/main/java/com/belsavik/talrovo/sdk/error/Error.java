package com.belsavik.talrovo.sdk.error;

/**
 * Base of the SDK's errors: a domain (such as "ticket.access"), a code within that domain, an
 * optional description and the error that caused it.
 */
public class Error {

    private final String domain;
    private final Integer code;
    private final String description;
    private final Error underlyingError;

    public Error(final String domain, final Integer code, final String description, final Error underlyingError) {
        this.domain = domain;
        this.code = code;
        this.description = description;
        this.underlyingError = underlyingError;
    }

    public Error(final String domain, final Integer code, final String description) {
        this(domain, code, description, null);
    }

    public Error(final String domain, final Integer code, final Error underlyingError) {
        this(domain, code, null, underlyingError);
    }

    public String getDomain() {
        return domain;
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getMessage() {
        return description;
    }

    public Error getUnderlyingError() {
        return underlyingError;
    }

    /**
     * Whether this error, or one in its chain of underlying errors, has the given domain and code.
     */
    public boolean containsError(final String domain, final Integer code) {
        for (Error error = this; error != null; error = error.underlyingError) {
            if (error.domain != null && error.domain.equals(domain) && error.code != null && error.code.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the request never reached the server: the HTTP client failed with its general
     * error (code 900) here or further down the chain.
     */
    public boolean isNetworkConnectivityError() {
        return containsError("network.http.client", 900);
    }

    /**
     * This error and each underlying one as "domain code: description", joined with " <- ".
     */
    public String getRecursiveErrorDescription() {
        final StringBuilder builder = new StringBuilder();
        for (Error error = this; error != null; error = error.underlyingError) {
            if (error != this) {
                builder.append(" <- ");
            }
            builder.append(error.domain).append(' ').append(error.code).append(": ").append(error.description);
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return domain + " " + code + ": " + description
                + (underlyingError == null ? "" : " (caused by " + underlyingError + ")");
    }
}
