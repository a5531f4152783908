package com.telmezo.cytadex.protocol.tripplanner;

import org.apache.thrift.TEnum;

/**
 * What a carpool ride offers beyond the ride itself.
 */
public enum MVCarpoolRideAttributes implements TEnum {
  INSTANT(1);

  private final int value;

  private MVCarpoolRideAttributes(int value) {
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
  public static MVCarpoolRideAttributes findByValue(int value) {
    switch (value) {
      case 1:
        return INSTANT;
      default:
        return null;
    }
  }
}
