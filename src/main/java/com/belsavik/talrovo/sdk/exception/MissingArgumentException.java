package com.belsavik.talrovo.sdk.exception;

/**
 * Thrown when a screen is opened without an argument it needs.
 */
public class MissingArgumentException extends TalroVoSdkException {

    public MissingArgumentException(final String message) {
        super(message);
    }
}
