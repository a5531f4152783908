package com.belsavik.talrovo.sdk.helpers;

/**
 * Thrown for a colour text that is not a hex colour.
 */
public class ColourTransformerException extends Exception {

    public ColourTransformerException(final String message) {
        super(message);
    }
}
