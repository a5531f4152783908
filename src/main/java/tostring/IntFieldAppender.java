package tostring;

/** Writes one field of a struct's toString: its value, the separator, and the next field's label. */
public final class IntFieldAppender {
  private IntFieldAppender() {}

  public static StringBuilder appendField(StringBuilder sb, Object value, String separator, String nextLabel) {
    return sb.append(value).append(separator).append(nextLabel);
  }
}
