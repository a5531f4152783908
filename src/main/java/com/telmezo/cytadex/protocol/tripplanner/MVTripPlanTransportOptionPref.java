package com.telmezo.cytadex.protocol.tripplanner;

import org.apache.thrift.TEnum;

/**
 * A personal or shared means of transport a trip plan may use.
 */
public enum MVTripPlanTransportOptionPref implements TEnum {
  PERSONAL_CAR(1),
  BICYCLE(2),
  SCOOTER(3),
  MOPED(4),
  CAR(5);

  private final int value;

  private MVTripPlanTransportOptionPref(int value) {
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
  public static MVTripPlanTransportOptionPref findByValue(int value) {
    switch (value) {
      case 1:
        return PERSONAL_CAR;
      case 2:
        return BICYCLE;
      case 3:
        return SCOOTER;
      case 4:
        return MOPED;
      case 5:
        return CAR;
      default:
        return null;
    }
  }
}
