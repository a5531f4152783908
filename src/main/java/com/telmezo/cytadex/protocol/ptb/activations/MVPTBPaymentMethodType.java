package com.telmezo.cytadex.protocol.ptb.activations;

import org.apache.thrift.TEnum;

/**
 * Wire values 1 and 2 are what gets sent; the constant names are not used on the wire.
 */
public enum MVPTBPaymentMethodType implements TEnum {

  PANGO(1),

  BIT(2);

  private final int value;

  MVPTBPaymentMethodType(int value) {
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
  public static MVPTBPaymentMethodType findByValue(int value) {
    switch (value) {
      case 1:
        return PANGO;
      case 2:
        return BIT;
      default:
        return null;
    }
  }
}
