package formatting;

/** Builds the protocol unions' wrong-type messages: the text, then the class the value had. */
public final class TypeMessageFormatter {
  private TypeMessageFormatter() {}

  public static String format(Object value, String prefix) {
    return prefix + value.getClass().getSimpleName();
  }

  public static String appendTypeName(Object value, String prefix) {
    return format(value, prefix);
  }

  public static String describe(Object value, String prefix) {
    return format(value, prefix);
  }

  public static String withType(Object value, String prefix) {
    return format(value, prefix);
  }
}
