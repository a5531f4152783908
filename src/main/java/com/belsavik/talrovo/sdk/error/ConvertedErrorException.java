package com.belsavik.talrovo.sdk.error;

/**
 * Used to wrap an existing {@link Error} which has been converted into just an int code and string domain.
 */
public class ConvertedErrorException extends Exception {
    /**
     * The domain and code are kept apart from the message so callers can rebuild or match the
     * original error without parsing text.
     */
    private final String domain;
    private final int code;

    /**
     * Takes a plain int code, so a null Integer code from the source error cannot be stored here.
     */
    public ConvertedErrorException(final String domain, final int code,
                                   final String message, final Throwable cause) {
        super(message, cause);
        this.domain = domain;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDomain() {
        return domain;
    }
}
