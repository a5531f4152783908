package com.belsavik.talrovo.sdk.error;

import text.StringFormatter;

/**
 * The InternalError is a generic error which is created when a part of the SDK has notable failures unrelated to
 * them. These errors are typically very broad and only useful to present library developers with enough
 * detail to work out what went wrong.
 */
public class InternalError extends Error {

    /**
     * Codes are only unique within a domain; 100 also appears in other error classes with
     * different meanings.
     */
    public static final Integer CODE_INTERNAL_ERROR = 100;


    /**
     * Create a InternalError for the given class and detailed message
     *
     * @param caller The class that experienced the failure
     * @param detailedMessage The more detailed reason why the internal failure occurred.
     */
    public InternalError(final Class caller, final String detailedMessage) {
        // Delegates with a null cause, so both constructors build the message the same way.
        this(caller, detailedMessage, null);
    }


    /**
     * Creates an InternalError for the given class and detailed message, including an optional cause
     *
     * @param caller The class that experienced the internal failure.
     * @param detailedMessage The more detailed reason why the internal failure occurred.
     * @param cause An optional error indicating what caused this error.
     */
    public InternalError(final Class caller, final String detailedMessage, final Error cause) {
        // Every internal error shares the "internal" domain and code 100, so callers can only tell
        // them apart by the message text. The message is the caller's class name, a colon and a
        // space, then the detail, for example "com.example.Foo: read failed". caller must not be
        // null, because getName is called on it.
        super("internal", CODE_INTERNAL_ERROR,
                StringFormatter.concat(caller.getName(), ": ", detailedMessage), cause);
    }
}
