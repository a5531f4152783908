/*
 * Unchecked, so callers need not declare it; the constructors take a message, a cause, or both.
 */
package com.cytadex.core.image;

/**
 * Thrown when the mvf data is bad.
 */
public final class BadMvfException extends RuntimeException {

    public BadMvfException(String message) {
        super(message);
    }

    public BadMvfException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public BadMvfException(Throwable cause) {
        super(cause);
    }
}
