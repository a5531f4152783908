package com.telmezo.cytadex.protocol.payments;

import org.apache.thrift.TEnum;

/**
 * The outcome of a payment method's tokenization, as payment.tokenization.TokenizeStatusResponseHandler
 * maps it one to one onto the app's TokenizeStatus.
 */
public enum MVTokenizeStatus implements TEnum {
  SUCCESS(1),
  REJECTED(2),
  FAILED(3),
  CANCELLED(4),
  NOT_PROCESSED(5);

  private final int value;

  private MVTokenizeStatus(int value) {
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
  public static MVTokenizeStatus findByValue(int value) {
    for (MVTokenizeStatus status : values()) {
      if (status.value == value) {
        return status;
      }
    }
    return null;
  }
}
