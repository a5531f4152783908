package com.telmezo.cytadex.protocol.tripplanner;

import org.apache.thrift.TEnum;

/**
 * A compass direction to head in.
 */
public enum MVAbsoluteDirection implements TEnum {
  North(1),
  Northeast(2),
  east(3),
  Southeast(4),
  South(5),
  Southwest(6),
  West(7),
  Northwest(8);

  private final int value;

  private MVAbsoluteDirection(int value) {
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
  public static MVAbsoluteDirection findByValue(int value) {
    switch (value) {
      case 1:
        return North;
      case 2:
        return Northeast;
      case 3:
        return east;
      case 4:
        return Southeast;
      case 5:
        return South;
      case 6:
        return Southwest;
      case 7:
        return West;
      case 8:
        return Northwest;
      default:
        return null;
    }
  }
}
