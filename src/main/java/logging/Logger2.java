/*
 * Maps the app's many static logging names onto one call, log.Logger2.INSTANCE.write, which takes
 * a priority, a tag, an optional throwable, a format and arguments. The name chooses only the
 * priority. log, debug, d and logMessage write at DEBUG; info, logInfo and i at INFO; warn, w and
 * warning at WARN; every other name, severe included, writes at ERROR. Most names accept a tag and
 * a format, with or without a throwable, and a few accept only a throwable.
 */
package logging;

import android.util.Log;

/**
 * The app's static logging calls under the names its files use; every call goes to
 * {@link log.Logger2}, which formats the message and hands it to the installed sinks.
 */
public class Logger2 {
  /**
   * Protected so that Logger and Log2 can extend it and offer these same static calls under their
   * own class names.
   */
  protected Logger2() {}

  /**
   * Same priority and same null throwable as debug, d and logMessage; the four names are
   * interchangeable.
   */
  public static void log(String tag, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.DEBUG, tag, null, fmt, args);
  }

  public static void log(String tag, Throwable ex, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.DEBUG, tag, ex, fmt, args);
  }

  public static void debug(String tag, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.DEBUG, tag, null, fmt, args);
  }

  public static void debug(String tag, Throwable ex, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.DEBUG, tag, ex, fmt, args);
  }

  public static void d(String tag, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.DEBUG, tag, null, fmt, args);
  }

  public static void d(String tag, Throwable ex, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.DEBUG, tag, ex, fmt, args);
  }

  public static void logMessage(String tag, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.DEBUG, tag, null, fmt, args);
  }

  public static void logMessage(String tag, Throwable ex, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.DEBUG, tag, ex, fmt, args);
  }

  /**
   * INFO level: info, logInfo and i write identically, except that logInfo has no overload taking
   * a Throwable.
   */
  public static void info(String tag, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.INFO, tag, null, fmt, args);
  }

  public static void info(String tag, Throwable ex, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.INFO, tag, ex, fmt, args);
  }

  public static void logInfo(String tag, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.INFO, tag, null, fmt, args);
  }

  public static void i(String tag, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.INFO, tag, null, fmt, args);
  }

  public static void i(String tag, Throwable ex, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.INFO, tag, ex, fmt, args);
  }

  /**
   * WARN level: warn, w and warning are interchangeable, and each has a variant with and without a
   * throwable.
   */
  public static void warn(String tag, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.WARN, tag, null, fmt, args);
  }

  public static void warn(String tag, Throwable ex, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.WARN, tag, ex, fmt, args);
  }

  public static void w(String tag, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.WARN, tag, null, fmt, args);
  }

  public static void w(String tag, Throwable ex, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.WARN, tag, ex, fmt, args);
  }

  public static void warning(String tag, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.WARN, tag, null, fmt, args);
  }

  public static void warning(String tag, Throwable ex, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.WARN, tag, ex, fmt, args);
  }

  /**
   * severe exists only with a throwable and writes at ERROR, the same priority as error and e, so
   * there is no separate higher level.
   */
  public static void severe(String tag, Throwable ex, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, ex, fmt, args);
  }

  public static void error(String tag, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, null, fmt, args);
  }

  public static void error(String tag, Throwable ex, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, ex, fmt, args);
  }

  public static void e(String tag, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, null, fmt, args);
  }

  public static void e(String tag, Throwable ex, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, ex, fmt, args);
  }

  /**
   * logException, logError, logFailure, errorWithException and logThrowable all write at ERROR.
   * Their forms without a throwable pass null for it, even where the name mentions an exception.
   */
  public static void logException(String tag, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, null, fmt, args);
  }

  public static void logException(String tag, Throwable ex, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, ex, fmt, args);
  }

  public static void logError(String tag, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, null, fmt, args);
  }

  public static void logError(String tag, Throwable ex, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, ex, fmt, args);
  }

  public static void logFailure(String tag, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, null, fmt, args);
  }

  public static void logFailure(String tag, Throwable ex, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, ex, fmt, args);
  }

  public static void errorWithException(String tag, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, null, fmt, args);
  }

  public static void errorWithException(String tag, Throwable ex, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, ex, fmt, args);
  }

  public static void logThrowable(String tag, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, null, fmt, args);
  }

  public static void logThrowable(String tag, Throwable ex, String fmt, Object... args) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, ex, fmt, args);
  }

  /**
   * The throwable-only forms pass a null format and an empty argument array, so the throwable is
   * the only content handed to write, under the caller's tag.
   */
  public static void logThrowable(String tag, Throwable ex) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, ex, null);
  }

  public static void logException(String tag, Throwable ex) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, ex, null);
  }

  public static void e(String tag, Throwable ex) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, ex, null);
  }

  public static void error(String tag, Throwable ex) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, ex, null);
  }

  public static void exception(String tag, Throwable ex) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, ex, null);
  }

  public static void logError(String tag, Throwable ex) {
    log.Logger2.INSTANCE.write(Log.ERROR, tag, ex, null);
  }

  /**
   * The throwable-only warn and w keep WARN priority, while every other throwable-only name writes
   * at ERROR.
   */
  public static void warn(String tag, Throwable ex) {
    log.Logger2.INSTANCE.write(Log.WARN, tag, ex, null);
  }

  public static void w(String tag, Throwable ex) {
    log.Logger2.INSTANCE.write(Log.WARN, tag, ex, null);
  }

  /** Logs an exception under its class's simple name. */
  public static void logException(Throwable ex) {
    // The tag comes from the exception's runtime class: an IllegalStateException is logged under
    // the tag IllegalStateException. A null ex throws NullPointerException here, before write is
    // called.
    log.Logger2.INSTANCE.write(Log.ERROR, ex.getClass().getSimpleName(), ex, null);
  }

  /** Logs an exception under its class's simple name. */
  public static void e(Throwable ex) {
    // Behaves like logException(Throwable): the tag is taken from ex's class, and a null ex fails
    // before anything is logged.
    log.Logger2.INSTANCE.write(Log.ERROR, ex.getClass().getSimpleName(), ex, null);
  }
}
