package ii0;

import hashing.HashCodeBuilder;

/** The hash builder under the short name some protocol structs use; see {@link HashCodeBuilder}. */
public class g_2 extends HashCodeBuilder {
  public g_2(int initial) {
    super(initial);
  }
}
