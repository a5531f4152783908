package com.telmezo.cytadex.protocol.common;

import org.apache.thrift.TEnum;

/**
 * How a route type's lines are shown: plainly, by trips or by platforms.
 */
public enum MVViewType implements TEnum {
  DEFAULT(1),
  TRIPS(2),
  PLATFORMS(3);

  private final int value;

  private MVViewType(int value) {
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
  public static MVViewType findByValue(int value) {
    switch (value) {
      case 1:
        return DEFAULT;
      case 2:
        return TRIPS;
      case 3:
        return PLATFORMS;
      default:
        return null;
    }
  }
}
