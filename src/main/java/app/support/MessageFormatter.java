package app.support;

/**
 * Builds the short messages of the protocol structs' exceptions: a prefix, the offending value,
 * and an optional suffix ("Field " + id + " doesn't exist!").
 */
public class MessageFormatter {
  protected MessageFormatter() {}

  public static String format(Object value, String prefix, String suffix) {
    return prefix + value + suffix;
  }

  public static String concat(Object value, String prefix, String suffix) {
    return format(value, prefix, suffix);
  }

  public static String surround(Object value, String prefix, String suffix) {
    return format(value, prefix, suffix);
  }

  public static String surroundNumber(Object value, String prefix, String suffix) {
    return format(value, prefix, suffix);
  }

  public static String wrap(Object value, String prefix, String suffix) {
    return format(value, prefix, suffix);
  }

  public static String wrapInt(int value, String prefix, String suffix) {
    return format(value, prefix, suffix);
  }

  public static String formatInt(int value, String prefix, String suffix) {
    return format(value, prefix, suffix);
  }

  public static String join(Object value, String prefix, String suffix) {
    return format(value, prefix, suffix);
  }

  public static String getString(Object value, String prefix, String suffix) {
    return format(value, prefix, suffix);
  }

  public static String d(Object value, String prefix, String suffix) {
    return format(value, prefix, suffix);
  }

  public static String withNumber(Object value, String prefix) {
    return prefix + value;
  }

  public static String withPrefix(Object value, String prefix) {
    return prefix + value;
  }
}
