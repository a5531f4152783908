package com.telmezo.cytadex.protocol.ptb.activations;

import org.apache.thrift.TEnum;

/**
 * The payment status of a finalized billing statement.
 */
public enum MVPTBBillingPaymentStatus implements TEnum {
  Notprocessed(1),
  PendingApproval(2),
  Approved(3),
  Cancelled(4),
  Rejected(5);

  private final int value;

  private MVPTBBillingPaymentStatus(int value) {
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
  public static MVPTBBillingPaymentStatus findByValue(int value) {
    for (MVPTBBillingPaymentStatus status : values()) {
      if (status.value == value) {
        return status;
      }
    }
    return null;
  }
}
