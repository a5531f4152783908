package com.telmezo.cytadex.protocol.mapitems;

import org.apache.thrift.TEnum;

public enum MVDocklessVehicleType implements TEnum {
  BIKE(1),
  ELECTRIC_BIKE(2),
  ELECTRIC_SCOOTER(3),
  KICK_SCOOTER(4),
  MOPED(5),
  CAR(6);

  private final int value;

  private MVDocklessVehicleType(int value) {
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
  public static MVDocklessVehicleType findByValue(int value) {
    switch (value) {
      case 1:
        return BIKE;
      case 2:
        return ELECTRIC_BIKE;
      case 3:
        return ELECTRIC_SCOOTER;
      case 4:
        return KICK_SCOOTER;
      case 5:
        return MOPED;
      case 6:
        return CAR;
      default:
        return null;
    }
  }
}
