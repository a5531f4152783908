package com.belsavik.talrovo.sdk.exception.helpers;

/**
 * Thrown by LuhnAlgorithm for an input holding a character that is not a decimal digit.
 */
public class LuhnAlgorithmException extends Exception {

    public LuhnAlgorithmException(final String message) {
        super(message);
    }
}
