package com.telmezo.cytadex.protocol.taxi;

import org.apache.thrift.TEnum;

/**
 * When a taxi provider's entry is shown: always, only while its app is not installed, or
 * only once the user's payment account is connected.
 */
public enum MVTaxiVisibility implements TEnum {
  ALWAYS(1),
  NOT_INSTALLED(2),
  PAYMENT_ACCOUNT_CONNECTED(3);

  private final int value;

  private MVTaxiVisibility(int value) {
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
  public static MVTaxiVisibility findByValue(int value) {
    switch (value) {
      case 1:
        return ALWAYS;
      case 2:
        return NOT_INSTALLED;
      case 3:
        return PAYMENT_ACCOUNT_CONNECTED;
      default:
        return null;
    }
  }
}
