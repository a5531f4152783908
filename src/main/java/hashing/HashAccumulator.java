package hashing;

/** The hash builder under the name some protocol structs use. */
public class HashAccumulator extends HashCodeBuilder {
  public HashAccumulator(int initial) {
    super(initial);
  }
}
