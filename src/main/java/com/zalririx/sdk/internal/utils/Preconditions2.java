package com.zalririx.sdk.internal.utils;

import kotlin.text.StringsKt;

import app.clicks.MessageFormatter;

/**
 * Argument checks that throw IllegalArgumentException, with null reported apart from the failed
 * check itself.
 */
public final class Preconditions2 {
    public static final Preconditions2 INSTANCE = new Preconditions2();

    private Preconditions2() {}

    /**
     * Checks that {@code value} is not empty
     *
     * @param value  The [String] to check
     * @throws IllegalArgumentException if not passes the check
     */
    public final void checkNotEmpty(String value) {
        // Null is rejected first with its own message, so the emptiness test never sees null.
        if (value == null) {
            throw new IllegalArgumentException("Required value was null.");
        } else if (StringsKt.M(value)) {
            throw new IllegalArgumentException("Argument should not be empty");
        }
    }

    /**
     * Checks that {@code value} length is between {@code min} and {@code max}
     *
     * @param value  The [String] to check
     * @param min  The minimum length allowed for value
     * @param max  The maximum length allowed for value
     * @return the tested value
     * @throws IllegalArgumentException if not passes the check
     */
    public final String checkLength(String value, int min, int max) {
        if (value == null) {
            throw new IllegalArgumentException("Required value was null.");
        } else {
            // Bounds are inclusive: with min 2 and max 5, lengths 2 through 5 pass and 6 fails.
            int length = value.length();
            if (min <= length && length <= max) {
                return value;
            } else {
                // The message ends with the actual length, for example "between 2 and 5. Was 6".
                throw new IllegalArgumentException(MessageFormatter.startRangeMessage(min, max, "Argument's length must be between ", " and ", ". Was ").append(value.length()).toString());
            }
        }
    }
}
