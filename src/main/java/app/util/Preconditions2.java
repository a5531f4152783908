package app.util;

import android.os.Looper;

import androidx.annotation.NonNull;

import text.StringFormatter;
import com.cytadex.core.common.util.ApplicationBugException;

/**
 * Static convenience methods that help a method or constructor check whether it was invoked
 * correctly (whether its <i>preconditions</i> have been met).
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class Preconditions2 {

    /**
     * Ensures that current thread is not UI's thread. If it is then {@link IllegalStateException}
     * is thrown. This allows to ensure that blocking methods will not be executed from UI's
     * thread by mistake by hooking up the check into the method's body.
     */
    public static void checkNotMainThread() {
        // Returns at once on any thread without the main looper.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        try {
            throw new IllegalStateException();
        } catch (IllegalStateException e) {
            // Index 2 skips this method and its own frame to name the caller of the method that
            // did the check.
            StackTraceElement caller = e.getStackTrace()[2];
            String tag = caller.getClassName() + "." + caller.getMethodName();
            String desc = StringFormatter.concat(tag, " may not be called from the main thread");
            throw new IllegalStateException(desc);
        }
    }

    /**
     * Ensures that a {@code float} value is non-negative, that is x&gt;=0. Otherwise
     * {@link IllegalArgumentException} is thrown.
     */
    public static void checkNonNegative(float num, String name) {
        // NaN passes this check, because the comparison is false for it.
        if (num < 0) {
            throw new IllegalArgumentException(name + " (" + num + ") may not be negative");
        }
    }

    /**
     * Ensures that an {@code int} value is non-negative, that is x&gt;=0. Otherwise
     * {@link IllegalArgumentException} is thrown.
     */
    public static void checkNonNegative(int num, String name) {
        if (num < 0) {
            throw new IllegalArgumentException(name + " (" + num + ") may not be negative");
        }
    }

    /**
     * Ensures that a {@code long} value is non-negative, that is x&gt;=0. Otherwise
     * {@link IllegalArgumentException} is thrown.
     */
    public static void checkNonNegative(long num, String name) {
        if (num < 0) {
            throw new IllegalArgumentException(name + " (" + num + ") may not be negative");
        }
    }

    /**
     * Ensures that a {@code float} value is between 0 (inclusive) and 1 (inclusive).
     * Otherwise {@link IllegalArgumentException} is thrown.
     */
    public static void checkInUnitRange(float num, String name) {
        // NaN passes this check, because both comparisons are false for it.
        if (num < 0 || num > 1) {
            throw new IllegalArgumentException(name + " (" + num + ") must be in the range [0.0,1.0]");
        }
    }

    /**
     * Ensures that an {@code int} value is positive, that is x&gt;0. Otherwise
     * {@link IllegalArgumentException} is thrown.
     */
    public static void checkPositive(int num, String name) {
        if (num <= 0) {
            throw new IllegalArgumentException(name + " (" + num + ") may not be negative or zero");
        }
    }

    /**
     * Ensures that a {@code long} value is positive, that is x&gt;0. Otherwise
     * {@link IllegalArgumentException} is thrown.
     */
    public static void checkPositive(long num, String name) {
        if (num <= 0) {
            throw new IllegalArgumentException(name + " (" + num + ") may not be negative or zero");
        }
    }

    /**
     * Ensures that the method is called on the UI's Thread. If it is not then
     * {@link IllegalStateException} is thrown.
     *
     * @param distanceBetweenErrorTracer The distance between the caller that called the error ("+1" if at the
     *                                   method that calls this one).
     */
    public static void checkMainThread(int distanceBetweenErrorTracer) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return;
        }
        try {
            throw new IllegalStateException();
        } catch (IllegalStateException e) {
            // The index is offset by 1 past this method's frame; a too large distance throws
            // ArrayIndexOutOfBoundsException.
            StackTraceElement caller = e.getStackTrace()[distanceBetweenErrorTracer + 1];
            String tag = caller.getClassName() + "." + caller.getMethodName();
            String desc = StringFormatter.concat(tag, " may only be called from the main thread");
            throw new IllegalStateException(desc);
        }
    }

    /**
     * Checks that the specified object reference is not {@code null} and throws a customized {@link ApplicationBugException} if it
     * is.
     */
    public static @NonNull void checkNotNull(Object object) {
        if (object == null) throw new ApplicationBugException();
    }

    /**
     * Checks that the specified object reference is not {@code null} and throws a customized {@link IllegalArgumentException} if it
     * is.
     */
    public static @NonNull void checkNotNull(Object object, String name) {
        if (object == null) {
            throw new IllegalArgumentException(StringFormatter.concat(name, " may not be null"));
        }
    }

    /**
     *  Check that the {@code value} is not smaller than {@code min} and not bigger than {@code max}
     *  and throws out a {@link IllegalArgumentException} if not.
     * @param min The range min
     * @param max The range max
     * @param value Test this.
     * @param valueName Name of the value for the exception message
     * @throws IllegalArgumentException with error message
     */
    public static void checkInRange(int min, int max, int value, String valueName) {
        // If min is greater than max, every value is rejected.
        if(value < min || value > max) {
            throw new IllegalArgumentException(valueName + " (" + value + ") must be in the range [" + min + "," + max + "]");
        }
    }
}
