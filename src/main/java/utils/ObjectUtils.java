package utils;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Null-safe comparisons of objects.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /** True when both are null or a equals b. */
    public static boolean areEqual(@Nullable Object a, @Nullable Object b) {
        return Objects.equals(a, b);
    }
}
