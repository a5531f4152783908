package com.telmezo.cytadex.protocol.tripplanner;

import org.apache.thrift.TEnum;

/**
 * How the server treats the rider's preferred routes: as a filter or as a preference.
 */
public enum MVAlgorithmType implements TEnum {
  FILTER(1),
  PREFERRED(2);

  private final int value;

  private MVAlgorithmType(int value) {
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
  public static MVAlgorithmType findByValue(int value) {
    switch (value) {
      case 1:
        return FILTER;
      case 2:
        return PREFERRED;
      default:
        return null;
    }
  }
}
