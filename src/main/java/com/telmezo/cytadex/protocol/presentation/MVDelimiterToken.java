package com.telmezo.cytadex.protocol.presentation;

import org.apache.thrift.TEnum;

/**
 * What joins the parts of a line's subtitle.
 */
public enum MVDelimiterToken implements TEnum {
  Space(1),
  Dot(2),
  DirectionalArrow(3),
  BidirectionalArrow(4);

  private final int value;

  private MVDelimiterToken(int value) {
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
  public static MVDelimiterToken findByValue(int value) {
    switch (value) {
      case 1:
        return Space;
      case 2:
        return Dot;
      case 3:
        return DirectionalArrow;
      case 4:
        return BidirectionalArrow;
      default:
        return null;
    }
  }
}
