package com.telmezo.cytadex.protocol.taxi;

import org.apache.thrift.TEnum;

/**
 * The dashboard section that hosts a taxi provider's entry.
 */
public enum MVTaxiDashboardHost implements TEnum {
  TOD(1);

  private final int value;

  private MVTaxiDashboardHost(int value) {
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
  public static MVTaxiDashboardHost findByValue(int value) {
    switch (value) {
      case 1:
        return TOD;
      default:
        return null;
    }
  }
}
