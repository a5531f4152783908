package com.belsavik.talrovo.sdk.exception;

/**
 * Thrown when the SDK is used in a way it does not support (a missing argument, a missing
 * converter, an unconfigured client).
 */
public class TalroVoSdkException extends RuntimeException {

    public TalroVoSdkException(final String message) {
        super(message);
    }

    public TalroVoSdkException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
