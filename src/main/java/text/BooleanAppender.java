package text;

/** Ends a protocol struct's toString with its last (boolean) field and the closing text. */
public final class BooleanAppender {
  private BooleanAppender() {}

  public static String appendAndClose(StringBuilder sb, boolean value, String end) {
    return StringBuilders.appendAndBuild(sb, value, end);
  }

  public static String appendAndBuild(StringBuilder sb, boolean value, String end) {
    return appendAndClose(sb, value, end);
  }

  public static String appendAndFinish(StringBuilder sb, boolean value, String end) {
    return appendAndClose(sb, value, end);
  }

  public static String appendBoolean(StringBuilder sb, boolean value, String end) {
    return appendAndClose(sb, value, end);
  }
}
