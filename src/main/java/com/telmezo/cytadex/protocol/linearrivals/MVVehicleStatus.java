package com.telmezo.cytadex.protocol.linearrivals;

import org.apache.thrift.TEnum;

/**
 * Where a vehicle is against its trip.
 */
public enum MVVehicleStatus implements TEnum {
  ON_SHAPE(1),
  OUT_OF_SHAPE(2),
  TRIP_NOT_STARTED(3);

  private final int value;

  private MVVehicleStatus(int value) {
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
  public static MVVehicleStatus findByValue(int value) {
    switch (value) {
      case 1:
        return ON_SHAPE;
      case 2:
        return OUT_OF_SHAPE;
      case 3:
        return TRIP_NOT_STARTED;
      default:
        return null;
    }
  }
}
