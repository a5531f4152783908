package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.TEnum;

/**
 * What the user must confirm a purchase with (the app's PurchaseVerificationType): nothing, or the card's CVV.
 */
public enum MVPurchaseVerifacationType implements TEnum {
  NONE(1),
  CVV(2);

  private final int value;

  private MVPurchaseVerifacationType(int value) {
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
  public static MVPurchaseVerifacationType findByValue(int value) {
    switch (value) {
      case 1:
        return NONE;
      case 2:
        return CVV;
      default:
        return null;
    }
  }
}
