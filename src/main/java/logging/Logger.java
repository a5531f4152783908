package logging;

/** The app's static logger under the name Logger; the calls are those of {@link Logger2}. */
public class Logger extends Logger2 {
  private Logger() {}

  /** Logs at the given android.util.Log priority, under the tag "Logger". */
  public static void log(int priority, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(priority, "Logger", null, fmt, args);
  }

  /** Logs a warning message as it is, under the tag "Logger". */
  public static void warning(String msg) {
    log(android.util.Log.WARN, "%s", msg);
  }

  public static void logFormat(String tag, String fmt, Object... args) {
    log(tag, fmt, args);
  }
}
