package com.telmezo.cytadex.protocol.conf;

import org.apache.thrift.TEnum;

/**
 * The wire integers 1 and 2 are fixed and must not be renumbered.
 */
public enum MVSearchExamplesABTestGroup implements TEnum {
  CONTROL(1),
  TEST(2);

  private final int value;

  private MVSearchExamplesABTestGroup(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static MVSearchExamplesABTestGroup findByValue(int value) { 
    // Unknown integers map to null, so callers must handle null.
    switch (value) {
      case 1:
        return CONTROL;
      case 2:
        return TEST;
      default:
        return null;
    }
  }
}
