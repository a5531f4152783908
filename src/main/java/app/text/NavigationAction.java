package app.text;

import androidx.annotation.NonNull;

/**
 * Builds names out of parts.
 */
public final class NavigationAction {

    private NavigationAction() {
    }

    /**
     * The prefix, the value and the suffix, one after the other.
     */
    @NonNull
    public static String concat(long value, @NonNull String prefix, @NonNull String suffix) {
        return prefix + value + suffix;
    }
}
