package logging;

/** The app's static logger under the name Log2; the calls are those of {@link Logger2}. */
public class Log2 extends Logger2 {
  /** Logs without a tag of the caller's: every message goes under the tag "Log2". */
  public static final TaglessLogger logger = new TaglessLogger("Log2");
  /** The same logger under the other names the messaging SDK's files use. */
  public static final TaglessLogger tree = logger;
  public static final TaglessLogger instance = logger;
  public static final TaglessLogger INSTANCE = logger;

  private Log2() {}

  public static final class TaglessLogger {
    private final String tag;

    TaglessLogger(String tag) {
      this.tag = tag;
    }

    public void d(String fmt, Object... args) {
      Logger2.d(tag, fmt, args);
    }

    public void debug(String fmt, Object... args) {
      Logger2.debug(tag, fmt, args);
    }

    public void log(String fmt, Object... args) {
      Logger2.log(tag, fmt, args);
    }

    /** Logs at the given android.util.Log priority. */
    public void log(int priority, String fmt, Object... args) {
      log.Logger2.INSTANCE.write(priority, tag, null, fmt, args);
    }

    public void e(String fmt, Object... args) {
      Logger2.e(tag, fmt, args);
    }

    public void error(String fmt, Object... args) {
      Logger2.error(tag, fmt, args);
    }
  }
}
