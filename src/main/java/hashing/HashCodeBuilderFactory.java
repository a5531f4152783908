package hashing;

/** Starts the protocol structs' hash builders. */
public final class HashCodeBuilderFactory {
  private HashCodeBuilderFactory() {}

  public static HashAccumulator create(boolean startAtOne) {
    return new HashAccumulator(startAtOne ? 1 : 0);
  }
}
