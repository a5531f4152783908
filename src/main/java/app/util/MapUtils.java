package app.util;

import androidx.annotation.NonNull;

/**
 * Argument and thread checks that return the checked value, so that a constructor can check an
 * argument while handing it on.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * Returns {@code object}, or throws {@link IllegalArgumentException} naming {@code name} when
     * it is null.
     */
    @NonNull
    public static <T> T checkNotNull(T object, String name) {
        Preconditions2.checkNotNull(object, name);
        return object;
    }

    /**
     * Throws {@link IllegalStateException} when called on the main thread.
     */
    public static void checkNotMainThread() {
        Preconditions2.checkNotMainThread();
    }
}
