package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.TEnum;

/**
 * The purchase wizard of a Zensarel purchase step (MVPurchaseZensarelStep.wizardType). No file of the app names
 * one of its values, so it holds none: every value read is unknown (null).
 */
public enum MVWizardType implements TEnum {
  ;

  private final int value;

  private MVWizardType(int value) {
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
  public static MVWizardType findByValue(int value) {
    switch (value) {
      default:
        return null;
    }
  }
}
