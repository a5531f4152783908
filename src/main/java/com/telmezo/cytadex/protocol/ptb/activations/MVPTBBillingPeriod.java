package com.telmezo.cytadex.protocol.ptb.activations;

import org.apache.thrift.TEnum;

/**
 * The period that a billing statement covers: a day or a month (the app's InvoicePeriod).
 */
public enum MVPTBBillingPeriod implements TEnum {
  Day(1),
  Month(2);

  private final int value;

  private MVPTBBillingPeriod(int value) {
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
  public static MVPTBBillingPeriod findByValue(int value) {
    for (MVPTBBillingPeriod period : values()) {
      if (period.value == value) {
        return period;
      }
    }
    return null;
  }
}
