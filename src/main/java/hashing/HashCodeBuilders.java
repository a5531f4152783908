/*
 * Starts a HashCodeBuilder at 1 when startAtOne is true, otherwise at 0; newBuilder makes the same
 * call as create.
 */
package hashing;

/** Starts the protocol structs' hash builders. */
public final class HashCodeBuilders {
  private HashCodeBuilders() {}

  public static HashCodeBuilder create(boolean startAtOne) {
    return new HashCodeBuilder(startAtOne);
  }

  public static HashCodeBuilder newBuilder(boolean startAtOne) {
    return create(startAtOne);
  }
}
