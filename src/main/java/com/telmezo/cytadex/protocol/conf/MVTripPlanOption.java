package com.telmezo.cytadex.protocol.conf;

import org.apache.thrift.TEnum;

/**
 * The route options a metro's configuration can offer the trip planner.
 */
public enum MVTripPlanOption implements TEnum {
  FASTEST(1),
  LEAST_WALKING(2),
  LEAST_TRANSFERS(3);

  private final int value;

  private MVTripPlanOption(int value) {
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
  public static MVTripPlanOption findByValue(int value) {
    switch (value) {
      case 1:
        return FASTEST;
      case 2:
        return LEAST_WALKING;
      case 3:
        return LEAST_TRANSFERS;
      default:
        return null;
    }
  }
}
