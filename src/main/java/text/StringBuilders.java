package text;

import tostring.IntFieldAppender;

/** The toString steps of the protocol structs: a field and the next label, or the last field. */
public final class StringBuilders {
  private StringBuilders() {}

  public static StringBuilder appendAll(StringBuilder sb, Object value, String separator, String nextLabel) {
    return IntFieldAppender.appendField(sb, value, separator, nextLabel);
  }

  public static StringBuilder appendParts(StringBuilder sb, Object value, String separator, String nextLabel) {
    return IntFieldAppender.appendField(sb, value, separator, nextLabel);
  }

  /** A builder holding the five parts in order, the start of a toString. */
  public static StringBuilder concatFiveToBuilder(String s1, String s2, String s3, String s4, String s5) {
    return new StringBuilder(s1).append(s2).append(s3).append(s4).append(s5);
  }

  /** Appends the four parts in order, a null one as "null". */
  public static void appendStrings(StringBuilder sb, String s1, String s2, String s3, String s4) {
    sb.append(s1).append(s2).append(s3).append(s4);
  }

  /** Appends the last field's value and the closing text, and returns the whole string. */
  public static String appendAndBuild(StringBuilder sb, Object value, String end) {
    return sb.append(value).append(end).toString();
  }

  /** prefix + value + suffix in a builder, for the caller to go on appending. */
  public static StringBuilder build(Object value, String prefix, String suffix) {
    return new StringBuilder(prefix).append(value).append(suffix);
  }

  public static StringBuilder newStringBuilder(String first, String second) {
    return new StringBuilder(first).append(second);
  }
}
