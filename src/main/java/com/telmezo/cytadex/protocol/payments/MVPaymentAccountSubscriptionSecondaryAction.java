package com.telmezo.cytadex.protocol.payments;

import org.apache.thrift.TEnum;

/**
 * A subscription secondary action type.
 */
public enum MVPaymentAccountSubscriptionSecondaryAction implements TEnum {
  /**
   * Cancel a subscription
   */
  CANCEL_SUBSCRIPTION(1);

  /**
   * The integer is the wire value; renumbering a constant breaks decoding of data already written
   * with the old number.
   */
  private final int value;

  private MVPaymentAccountSubscriptionSecondaryAction(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value.
   */
  @Override
  public int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value.
   * @return null if the value is not found.
   */
  public static MVPaymentAccountSubscriptionSecondaryAction findByValue(int value) { 
    // Unknown numbers give null rather than an exception, so callers must handle values added
    // later.
    switch (value) {
      case 1:
        return CANCEL_SUBSCRIPTION;
      default:
        return null;
    }
  }
}
