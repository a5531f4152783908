package text;

import tostring.IntFieldAppender;

/** Writes one field of a struct's toString: its value, the separator, and the next field's label. */
public final class StringBuilderHelper {
  private StringBuilderHelper() {}

  public static StringBuilder append(StringBuilder sb, Object value, String separator, String nextLabel) {
    return IntFieldAppender.appendField(sb, value, separator, nextLabel);
  }

  public static StringBuilder appendValue(StringBuilder sb, Object value, String separator, String nextLabel) {
    return IntFieldAppender.appendField(sb, value, separator, nextLabel);
  }
}
