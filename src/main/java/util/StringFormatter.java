package util;

import java.util.List;

/** Read steps of the protocol structs' schemes. */
public final class StringFormatter {
  private StringFormatter() {}

  /** Adds a value read from the protocol to the list and returns the index advanced by step. */
  public static int addAndAdvance(int value, int index, int step, List<Integer> list) {
    list.add(value);
    return index + step;
  }
}
