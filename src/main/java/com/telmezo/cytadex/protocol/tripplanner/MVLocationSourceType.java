package com.telmezo.cytadex.protocol.tripplanner;

import org.apache.thrift.TEnum;

/**
 * Where the description of a trip's origin or destination came from (the app's LocationDescriptor.SourceType).
 */
public enum MVLocationSourceType implements TEnum {
  LOCATION_SEARCH(1),
  TAP_ON_MAP(2),
  EXTERNAL(3),
  GEOCODER(4),
  USER_LOCATION(5);

  private final int value;

  private MVLocationSourceType(int value) {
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
  public static MVLocationSourceType findByValue(int value) {
    switch (value) {
      case 1:
        return LOCATION_SEARCH;
      case 2:
        return TAP_ON_MAP;
      case 3:
        return EXTERNAL;
      case 4:
        return GEOCODER;
      case 5:
        return USER_LOCATION;
      default:
        return null;
    }
  }
}
