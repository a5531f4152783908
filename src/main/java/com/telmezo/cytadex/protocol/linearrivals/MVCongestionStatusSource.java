package com.telmezo.cytadex.protocol.linearrivals;

import org.apache.thrift.TEnum;

/**
 * Where a congestion report comes from.
 */
public enum MVCongestionStatusSource implements TEnum {
  SENSOR(1),
  USER(2),
  PREDICTION(3);

  private final int value;

  private MVCongestionStatusSource(int value) {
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
  public static MVCongestionStatusSource findByValue(int value) {
    switch (value) {
      case 1:
        return SENSOR;
      case 2:
        return USER;
      case 3:
        return PREDICTION;
      default:
        return null;
    }
  }
}
