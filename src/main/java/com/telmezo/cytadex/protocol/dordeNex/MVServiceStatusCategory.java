package com.telmezo.cytadex.protocol.dordeNex;

import org.apache.thrift.TEnum;

/**
 * How a line is running, from no known status to a critical disruption.
 */
public enum MVServiceStatusCategory implements TEnum {
  None(1),
  Regular(2),
  Modified(3),
  Info(4),
  Critical(5);

  private final int value;

  private MVServiceStatusCategory(int value) {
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
  public static MVServiceStatusCategory findByValue(int value) {
    switch (value) {
      case 1:
        return None;
      case 2:
        return Regular;
      case 3:
        return Modified;
      case 4:
        return Info;
      case 5:
        return Critical;
      default:
        return null;
    }
  }
}
