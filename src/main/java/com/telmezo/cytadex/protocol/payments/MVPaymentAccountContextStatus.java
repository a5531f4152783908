package com.telmezo.cytadex.protocol.payments;

import org.apache.thrift.TEnum;

/**
 * The payment account's standing in one payment context, as the payment server reports it.
 */
public enum MVPaymentAccountContextStatus implements TEnum {
  INCOMPLETE(1),
  CONNECTED(2),
  DISCONNECTED(3),
  BLACKLIST(4);

  private final int value;

  private MVPaymentAccountContextStatus(int value) {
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
  public static MVPaymentAccountContextStatus findByValue(int value) {
    switch (value) {
      case 1:
        return INCOMPLETE;
      case 2:
        return CONNECTED;
      case 3:
        return DISCONNECTED;
      case 4:
        return BLACKLIST;
      default:
        return null;
    }
  }
}
