package com.telmezo.cytadex.protocol.payments;

import org.apache.thrift.TEnum;

/**
 * The review state of one of the payment account's certificates, as the payment server reports it
 * (the app's PaymentCertificateStatus).
 */
public enum MVPaymentCertificateStatus implements TEnum {
  NONE(1),
  APPROVED(2),
  PENDING(3),
  NOT_UPLOADED(4),
  EXPIRED(5),
  NOT_VALID(6);

  private final int value;

  private MVPaymentCertificateStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /** The status of this value; null when the value is not known. */
  public static MVPaymentCertificateStatus findByValue(int value) {
    for (MVPaymentCertificateStatus status : values()) {
      if (status.value == value) {
        return status;
      }
    }
    return null;
  }
}
