package hashing;

/**
 * Folds values into one hash code the way {@link java.util.List#hashCode()} folds its elements:
 * each step multiplies by 31 and adds the value's own hash code (0 for null). The protocol structs
 * start it at 1, append a presence flag and then each set value, and read the result back.
 */
public class HashCodeBuilder {
  /** The hash so far; {@link #b}, {@link #total}, {@link #value} and {@link #result} always hold the same number. */
  public int hash;
  public int b;
  public int total;
  public int value;
  public int result;

  public HashCodeBuilder(int initial) {
    set(initial);
  }

  public HashCodeBuilder(boolean startAtOne) {
    this(startAtOne ? 1 : 0);
  }

  private HashCodeBuilder set(int h) {
    hash = h;
    b = h;
    total = h;
    value = h;
    result = h;
    return this;
  }

  public HashCodeBuilder append(Object o) {
    return set(31 * hash + (o == null ? 0 : o.hashCode()));
  }

  public HashCodeBuilder append(boolean v) {
    return append((Object) v);
  }

  public HashCodeBuilder append(int v) {
    return append((Object) v);
  }

  public HashCodeBuilder append(long v) {
    return append((Object) v);
  }

  public HashCodeBuilder append(short v) {
    return append((Object) v);
  }

  public HashCodeBuilder append(byte v) {
    return append((Object) v);
  }

  public HashCodeBuilder append(double v) {
    return append((Object) v);
  }

  public HashCodeBuilder appendObject(Object o) {
    return append(o);
  }

  public HashCodeBuilder appendValue(Object o) {
    return append(o);
  }

  public HashCodeBuilder appendBoolean(boolean v) {
    return append(v);
  }

  public HashCodeBuilder appendInt(int v) {
    return append(v);
  }

  public HashCodeBuilder appendLong(long v) {
    return append(v);
  }

  public HashCodeBuilder appendShort(short v) {
    return append(v);
  }

  public HashCodeBuilder addObject(Object o) {
    return append(o);
  }

  public HashCodeBuilder addBoolean(boolean v) {
    return append(v);
  }

  public HashCodeBuilder addInt(int v) {
    return append(v);
  }

  public HashCodeBuilder addShort(short v) {
    return append(v);
  }

  /** A union's set field id (a Thrift field id is a short). */
  public HashCodeBuilder appendFieldId(short fieldId) {
    return append(fieldId);
  }

  /** Appends a value (the name some structs call it by). */
  public HashCodeBuilder e(Object o) {
    return append(o);
  }

  /** Appends an int value (the name some structs call it by). */
  public HashCodeBuilder c(int v) {
    return append(v);
  }

  /** Appends a long value (the name some structs call it by). */
  public HashCodeBuilder d(long v) {
    return append(v);
  }

  /** Appends a short value, such as a union's field id (the name some structs call it by). */
  public HashCodeBuilder f(short v) {
    return append(v);
  }

  /** Appends a presence flag (the name some structs call it by). */
  public HashCodeBuilder g(boolean v) {
    return append(v);
  }
}
