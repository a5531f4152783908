/*
 * Static guards that throw an unchecked exception when a thread, null or range rule is broken,
 * naming the offending caller or field in the message.
 */
package com.cytadex.core.common.util;

import android.os.Looper;

import androidx.annotation.NonNull;

import text.StringFormatter;

/**
 * Precondition checks that throw on violation
 */
public final class Preconditions2 {

    /**
     * Ensures that the current thread is the application's main thread
     */
    public static void ensureMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            try {
                throw new IllegalStateException();

            } catch (final IllegalStateException ex) {
                // Frame 0 is this method and frame 1 its caller, so index 2 names the method that
                // called the caller.
                final StackTraceElement stackTraceElement = ex.getStackTrace()[2];
                String caller = stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName();
                throw new IllegalStateException(StringFormatter.concat(caller, " may only be called from the main thread"));
            }
        }
    }

    @NonNull
    public static void checkNotNull(final Object value, final String fieldName) {
        if (value == null) {
            throw new IllegalArgumentException(fieldName.concat(" may not be null"));
        }
    }

    public static void checkFraction(float ratio, final String fieldName) {
        // Both bounds are inclusive: 0.0 and 1.0 pass, and 1.01 throws.
        if (ratio < 0.0f || ratio > 1.0f) {
            throw new IllegalArgumentException(fieldName + " (" + ratio + ") must be in the range [0.0,1.0]");
        }
    }
}
