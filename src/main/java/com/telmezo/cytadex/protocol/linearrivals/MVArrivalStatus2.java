package com.telmezo.cytadex.protocol.linearrivals;

import org.apache.thrift.TEnum;

/**
 * How an arrival keeps to its schedule.
 */
public enum MVArrivalStatus2 implements TEnum {
  ON_TIME(1),
  DELAYED(2),
  CANCELLED(3),
  AHEAD_OF_TIME(4);

  private final int value;

  private MVArrivalStatus2(int value) {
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
  public static MVArrivalStatus2 findByValue(int value) {
    switch (value) {
      case 1:
        return ON_TIME;
      case 2:
        return DELAYED;
      case 3:
        return CANCELLED;
      case 4:
        return AHEAD_OF_TIME;
      default:
        return null;
    }
  }
}
