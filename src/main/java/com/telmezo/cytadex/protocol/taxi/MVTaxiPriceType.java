package com.telmezo.cytadex.protocol.taxi;

import org.apache.thrift.TEnum;

/**
 * How a taxi price is given: a range, a fixed price, or by the meter.
 */
public enum MVTaxiPriceType implements TEnum {
  Range(1),
  Fix(2),
  Metered(3);

  private final int value;

  private MVTaxiPriceType(int value) {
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
  public static MVTaxiPriceType findByValue(int value) {
    switch (value) {
      case 1:
        return Range;
      case 2:
        return Fix;
      case 3:
        return Metered;
      default:
        return null;
    }
  }
}
