package com.telmezo.cytadex.protocol.payments;

import org.apache.thrift.TEnum;

/**
 * A secondary action the payment summary offers (com.cytadex.ticketing.wallet.ButtonConfigCallback);
 * the app names only ADD_VOUCHER. The numeric value is a choice.
 */
public enum MVPaymentSummarySecondaryAction implements TEnum {
  ADD_VOUCHER(1);

  private final int value;

  private MVPaymentSummarySecondaryAction(int value) {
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
  public static MVPaymentSummarySecondaryAction findByValue(int value) {
    for (MVPaymentSummarySecondaryAction v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    return null;
  }
}
