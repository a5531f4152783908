package app.hashing;

/**
 * Hash-code helpers for the value classes' hashCode methods.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /**
     * Hashes a sequence of ints, starting from 629 + first and multiplying by 37 for each further
     * int.
     */
    public static int hashInts(int first, int... rest) {
        int h = 629 + first;
        for (int value : rest) {
            h = h * 37 + value;
        }
        return h;
    }

    /** Folds a long into an int hash: its high half xor its low half. */
    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }

    /** The object's hash code, or 0 for null. */
    public static int safeHashCode(Object obj) {
        return obj == null ? 0 : obj.hashCode();
    }
}
