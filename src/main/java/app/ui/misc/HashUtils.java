package app.ui.misc;

import java.util.Arrays;

/**
 * Hash codes for value classes built from their fields' hashes.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** The object's hash code, or 0 for null. */
    public static int hash(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    /** One hash code from several, depending on their order. */
    public static int combine(int... hashes) {
        return Arrays.hashCode(hashes);
    }
}
