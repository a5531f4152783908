package com.telmezo.cytadex.protocol.common;

import org.apache.thrift.TEnum;

/**
 * The days of the week. Values are a choice, Sunday first as the app lists them.
 */
public enum MVDayOfWeek implements TEnum {
  SUNDAY(1),
  MONDAY(2),
  TUESDAY(3),
  WEDNESDAY(4),
  THURSDAY(5),
  FRIDAY(6),
  SATURDAY(7);

  private final int value;

  private MVDayOfWeek(int value) {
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
  public static MVDayOfWeek findByValue(int value) {
    for (MVDayOfWeek constant : values()) {
      if (constant.value == value) {
        return constant;
      }
    }
    return null;
  }
}
