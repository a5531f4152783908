package com.telmezo.cytadex.protocol.linearrivals;

import org.apache.thrift.TEnum;

/**
 * How a vehicle's location is known.
 */
public enum MVVehicleLocationSource implements TEnum {
  PROVIDER_GPS(1),
  ESTIMATION_HIGH(2),
  ESTIMATION_MED(3),
  ESTIMATION_LOW(4);

  private final int value;

  private MVVehicleLocationSource(int value) {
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
  public static MVVehicleLocationSource findByValue(int value) {
    switch (value) {
      case 1:
        return PROVIDER_GPS;
      case 2:
        return ESTIMATION_HIGH;
      case 3:
        return ESTIMATION_MED;
      case 4:
        return ESTIMATION_LOW;
      default:
        return null;
    }
  }
}
