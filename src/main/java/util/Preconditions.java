package util;

import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * Precondition checks that throw on violation. The number given to the thread checks is how many
 * frames above the check's caller the method named in the message stands (1: the caller itself).
 */
public final class Preconditions {

    private Preconditions() {
    }

    /** Ensures that the current thread is the main thread. */
    public static void checkThread(int depth) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(caller(depth) + " may only be called from the main thread");
        }
    }

    /** Ensures that the current thread is the main thread. */
    public static void checkMainThread(int depth) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(caller(depth) + " may only be called from the main thread");
        }
    }

    /** Ensures that the current thread is not the main thread. */
    public static void checkNotMainThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(caller(1) + " may not be called from the main thread");
        }
    }

    public static <T> T checkNotNull(@Nullable T value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return value;
    }

    private static String caller(int depth) {
        // Frame 0 is caller() itself, 1 the check, 2 the check's caller.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        int index = Math.min(depth + 1, stack.length - 1);
        return stack[index].getClassName() + "." + stack[index].getMethodName();
    }
}
