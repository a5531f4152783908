package com.telmezo.cytadex.protocol.gtfs;

import org.apache.thrift.TEnum;

/**
 * A capability that an agency may support (the app's TransitAgencyCapability).
 */
public enum MVAgencyCapabilities implements TEnum {
  VEHICLE_ON_MAP(1);

  private final int value;

  private MVAgencyCapabilities(int value) {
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
  public static MVAgencyCapabilities findByValue(int value) {
    switch (value) {
      case 1:
        return VEHICLE_ON_MAP;
      default:
        return null;
    }
  }
}
