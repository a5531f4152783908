package app.support;

import app.collections3.Converter;
import app.collections3.ThrowingFunction;

import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.tripplanner.MVTaxiLegCustomDeepLinkParameter;

import java.util.Map;

/**
 * Builds the short messages of the protocol structs' exceptions: a prefix, the offending value,
 * and an optional suffix ("Field " + id + " doesn't exist!").
 */
public class MessageFormatter implements Converter, ThrowingFunction {
  /** Which conversion an instance makes when it is handed to a collection mapping. */
  public final int kind;

  protected MessageFormatter() {
    this(-1);
  }

  public MessageFormatter(int kind) {
    this.kind = kind;
  }

  /**
   * 3: a taxi leg's custom parameter (a map entry) into its protocol form; 4: a protocol id into
   * a server id.
   */
  @Override
  public Object convert(Object obj) {
    switch (kind) {
      case 3: {
        Map.Entry entry = (Map.Entry) obj;
        return new MVTaxiLegCustomDeepLinkParameter((String) entry.getKey(), (String) entry.getValue());
      }
      case 4:
        return new ServerId((Integer) obj);
      default:
        throw new IllegalStateException("Unknown conversion: " + kind);
    }
  }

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

  /** prefix + value + suffix in a builder, for the caller to go on appending. */
  public static StringBuilder buildWithLong(long value, String prefix, String suffix) {
    return new StringBuilder(prefix).append(value).append(suffix);
  }

  /** prefix + first + middle + second + suffix in a builder, for the caller to go on appending. */
  public static StringBuilder build(int first, int second, String prefix, String middle, String suffix) {
    return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
  }

  public static StringBuilder describe(int first, int second, String prefix, String middle, String suffix) {
    return build(first, second, prefix, middle, suffix);
  }
}
