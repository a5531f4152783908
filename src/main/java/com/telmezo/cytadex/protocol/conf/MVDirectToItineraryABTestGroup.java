package com.telmezo.cytadex.protocol.conf;

import org.apache.thrift.TEnum;

/**
 * Two-way split: CONTROL is 1 and TEST is 2 on the wire.
 */
public enum MVDirectToItineraryABTestGroup implements TEnum {
  CONTROL(1),
  TEST(2);

  private final int value;

  private MVDirectToItineraryABTestGroup(int value) {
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
  public static MVDirectToItineraryABTestGroup findByValue(int value) { 
    // Unknown wire values, such as those from a newer peer, return null.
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
