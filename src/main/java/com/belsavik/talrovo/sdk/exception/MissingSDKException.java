package com.belsavik.talrovo.sdk.exception;

/**
 * Thrown when no SDK instance matches the requested identifier.
 */
public class MissingSDKException extends TalroVoSdkException {

    public MissingSDKException(final String message) {
        super(message);
    }
}
