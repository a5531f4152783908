package com.telmezo.cytadex.protocol.common;

import org.apache.thrift.TEnum;

/**
 * The kinds of entity a user report can be about.
 */
public enum MVEntityType implements TEnum {
  Line(1),
  Stop(2);

  private final int value;

  private MVEntityType(int value) {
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
  public static MVEntityType findByValue(int value) {
    switch (value) {
      case 1:
        return Line;
      case 2:
        return Stop;
      default:
        return null;
    }
  }
}
