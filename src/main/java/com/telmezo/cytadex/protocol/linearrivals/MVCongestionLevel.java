package com.telmezo.cytadex.protocol.linearrivals;

import org.apache.thrift.TEnum;

/**
 * How crowded a stop or vehicle is, from empty to packed.
 */
public enum MVCongestionLevel implements TEnum {
  EMPTY(1),
  FEW(2),
  LOW(3),
  MED(4),
  HIGH(5),
  FULL(6),
  PACKED(7);

  private final int value;

  private MVCongestionLevel(int value) {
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
  public static MVCongestionLevel findByValue(int value) {
    switch (value) {
      case 1:
        return EMPTY;
      case 2:
        return FEW;
      case 3:
        return LOW;
      case 4:
        return MED;
      case 5:
        return HIGH;
      case 6:
        return FULL;
      case 7:
        return PACKED;
      default:
        return null;
    }
  }
}
