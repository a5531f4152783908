package com.telmezo.cytadex.protocol.tripplanner;

import org.apache.thrift.TEnum;

/**
 * Who drives a carpool ride: an anonymous driver, one known driver, or any of the drivers nearby.
 */
public enum MVCarpoolType implements TEnum {
  ANONYMOUS(1),
  SINGLE_DRIVER(2),
  NEARBY_DRIVERS(3);

  private final int value;

  private MVCarpoolType(int value) {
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
  public static MVCarpoolType findByValue(int value) {
    switch (value) {
      case 1:
        return ANONYMOUS;
      case 2:
        return SINGLE_DRIVER;
      case 3:
        return NEARBY_DRIVERS;
      default:
        return null;
    }
  }
}
