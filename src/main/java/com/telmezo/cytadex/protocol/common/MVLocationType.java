package com.telmezo.cytadex.protocol.common;

import org.apache.thrift.TEnum;

/**
 * The kind of place a location descriptor stands for.
 */
public enum MVLocationType implements TEnum {
  Stop(1),
  LatLon(2),
  BicycleStop(3);

  private final int value;

  private MVLocationType(int value) {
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
  public static MVLocationType findByValue(int value) {
    switch (value) {
      case 1:
        return Stop;
      case 2:
        return LatLon;
      case 3:
        return BicycleStop;
      default:
        return null;
    }
  }
}
