package com.telmezo.cytadex.protocol.tripplanner;

import org.apache.thrift.TEnum;

/**
 * How the itineraries of a section are grouped.
 */
public enum MVGroupType implements TEnum {
  NONE(1),
  NO_GROUPING(2),
  LINE_GROUPING(3),
  STOP_GROUPING(4);

  private final int value;

  private MVGroupType(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  @Override
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static MVGroupType findByValue(int value) {
    switch (value) {
      case 1:
        return NONE;
      case 2:
        return NO_GROUPING;
      case 3:
        return LINE_GROUPING;
      case 4:
        return STOP_GROUPING;
      default:
        return null;
    }
  }
}
