package com.cytadex.core.common.util;

/**
 * Use for an exception that caused by an application's bug
 */
public class ApplicationBugException extends RuntimeException {

    public ApplicationBugException() {
        super();
    }

    /**
     * Unchecked on purpose: signals a programming error that callers are not expected to recover
     * from.
     */
    public ApplicationBugException(final String message) {
        super(message);
    }

    public ApplicationBugException(final String message, final Throwable throwable) {
        super(message, throwable);
    }

    public ApplicationBugException(final Throwable cause) {
        super(cause);
    }
}
