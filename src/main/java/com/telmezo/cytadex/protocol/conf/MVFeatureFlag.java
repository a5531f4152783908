package com.telmezo.cytadex.protocol.conf;

import org.apache.thrift.TEnum;

/**
 * A feature's state in the configuration: off, on, or on for subscribers.
 */
public enum MVFeatureFlag implements TEnum {
  OFF(1),
  ON(2),
  SUBSCRIPTION(3);

  private final int value;

  private MVFeatureFlag(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static MVFeatureFlag findByValue(int value) { 
    switch (value) {
      case 1:
        return OFF;
      case 2:
        return ON;
      case 3:
        return SUBSCRIPTION;
      default:
        return null;
    }
  }
}
