package com.telmezo.cytadex.protocol.tripplanner;

import org.apache.thrift.TEnum;

/**
 * What the time of a trip plan search means: leave at, arrive by, or the last trip of the day.
 */
public enum MVTimeType implements TEnum {
  Departure(1),
  Arrival(2),
  Last(3);

  private final int value;

  private MVTimeType(int value) {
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
  public static MVTimeType findByValue(int value) {
    switch (value) {
      case 1:
        return Departure;
      case 2:
        return Arrival;
      case 3:
        return Last;
      default:
        return null;
    }
  }
}
