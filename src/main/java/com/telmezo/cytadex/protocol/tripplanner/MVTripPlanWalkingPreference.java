package com.telmezo.cytadex.protocol.tripplanner;

import org.apache.thrift.TEnum;

/**
 * Thrift enum whose wire form is the integer value, not the ordinal.
 */
public enum MVTripPlanWalkingPreference implements TEnum {
  SLOW_WALKING(1),
  MAX_WALKING_TIME(2);

  private final int value;

  private MVTripPlanWalkingPreference(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value.
   */
  @Override
  public int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value.
   * 
   * @return null if the value is not found.
   */
  public static MVTripPlanWalkingPreference findByValue(int value) {
    switch (value) {
      case 1:
        return SLOW_WALKING;
      case 2:
        return MAX_WALKING_TIME;
      default:
        // An unknown integer, such as one from a newer schema, maps to null rather than throwing.
        return null;
    }
  }
}
