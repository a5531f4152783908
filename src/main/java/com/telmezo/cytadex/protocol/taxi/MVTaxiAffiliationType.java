package com.telmezo.cytadex.protocol.taxi;

import org.apache.thrift.TEnum;

/**
 * How a ride ordered with a taxi provider is credited to the app.
 */
public enum MVTaxiAffiliationType implements TEnum {
  NONE(1),
  DEEP_LINK(2);

  private final int value;

  private MVTaxiAffiliationType(int value) {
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
  public static MVTaxiAffiliationType findByValue(int value) {
    switch (value) {
      case 1:
        return NONE;
      case 2:
        return DEEP_LINK;
      default:
        return null;
    }
  }
}
