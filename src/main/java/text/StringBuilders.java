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

  /** Appends the last field's value and the closing text, and returns the whole string. */
  public static String appendAndBuild(StringBuilder sb, Object value, String end) {
    return sb.append(value).append(end).toString();
  }
}
