package com.telmezo.cytadex.protocol.transitcardalert;

import org.apache.thrift.TEnum;

/**
 * How a transit card is shown: as a plain card or with its balance. Values are a choice.
 */
public enum MVCardPresentationType implements TEnum {
  REGULAR(1),
  BALANCE(2);

  private final int value;

  private MVCardPresentationType(int value) {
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
  public static MVCardPresentationType findByValue(int value) {
    for (MVCardPresentationType constant : values()) {
      if (constant.value == value) {
        return constant;
      }
    }
    return null;
  }
}
