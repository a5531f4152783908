package strings;

/** String helpers of the messaging SDK's screens. */
public final class StringUtils {

    private StringUtils() {
    }

    /** The prefix followed by the number, e.g. "Clicked:3". */
    public static String concatInt(int value, String prefix) {
        return prefix + value;
    }
}
