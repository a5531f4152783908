/*
 * Static helpers that join two, three or five strings, using Java's + operator or a StringBuilder;
 * join, concat2 and builder only pass their parts on to the concat and concatenate methods.
 */
package text;

/**
 * String joining helpers: each joins its parts in order, with no separator.
 */
public class StringFormatter {

    public static String join(String first, String second, String third) {
        return concat(first, second, third);
    }

    public static String concat(String first, String second, String third) {
        // Java's + writes a null part as the text "null", so concat("a", null, "c") gives
        // "anullc".
        return first + second + third;
    }

    public static String concatenate(String part1, String part2, String part3, String part4, String part5) {
        return part1 + part2 + part3 + part4 + part5;
    }

    public static StringBuilder builder(String part1, String part2, String part3, String part4, String part5) {
        // This never throws on null parts, because concatenate has already turned each null into
        // "null".
        return new StringBuilder(concatenate(part1, part2, part3, part4, part5));
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat2(String first, String second) {
        return concat(first, second);
    }

    public static StringBuilder newStringBuilder(String first, String second) {
        // The StringBuilder constructor throws on a null first, while append writes a null second
        // as "null".
        return new StringBuilder(first).append(second);
    }
}
