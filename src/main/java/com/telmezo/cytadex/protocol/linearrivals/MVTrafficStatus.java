package com.telmezo.cytadex.protocol.linearrivals;

import org.apache.thrift.TEnum;

/**
 * The traffic on the way of an arrival.
 */
public enum MVTrafficStatus implements TEnum {
  NO_TRAFFIC(1),
  MEDIUM_TRAFFIC(2),
  HEAVY_TRAFFIC(3);

  private final int value;

  private MVTrafficStatus(int value) {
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
  public static MVTrafficStatus findByValue(int value) {
    switch (value) {
      case 1:
        return NO_TRAFFIC;
      case 2:
        return MEDIUM_TRAFFIC;
      case 3:
        return HEAVY_TRAFFIC;
      default:
        return null;
    }
  }
}
