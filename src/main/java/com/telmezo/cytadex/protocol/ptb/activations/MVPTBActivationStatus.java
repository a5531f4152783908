package com.telmezo.cytadex.protocol.ptb.activations;

import org.apache.thrift.TEnum;

/**
 * Where an activation of a pay-by-tap ride stands.
 */
public enum MVPTBActivationStatus implements TEnum {
  ACTIVE(1),
  COMPLETED(2),
  HISTORICAL(3);

  private final int value;

  private MVPTBActivationStatus(int value) {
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
  public static MVPTBActivationStatus findByValue(int value) {
    switch (value) {
      case 1:
        return ACTIVE;
      case 2:
        return COMPLETED;
      case 3:
        return HISTORICAL;
      default:
        return null;
    }
  }
}
