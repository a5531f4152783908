package com.telmezo.cytadex.protocol.paymentaccountcontacts;

import org.apache.thrift.TEnum;

/**
 * The status of a payment account contact: active, waiting for the contact to accept, or denied
 * (the app's PaymentAccountContactStatus).
 */
public enum MVPaymentAccountContactStatus implements TEnum {
  ACTIVE(1),
  PENDING(2),
  DENIED(3);

  private final int value;

  private MVPaymentAccountContactStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static MVPaymentAccountContactStatus findByValue(int value) {
    for (MVPaymentAccountContactStatus status : values()) {
      if (status.value == value) {
        return status;
      }
    }
    return null;
  }
}
