package com.telmezo.cytadex.protocol.conf;

import org.apache.thrift.TEnum;

/**
 * The accessibility preferences a metro's configuration can list for the user profile.
 */
public enum MVUserProfileAccessibilityPref implements TEnum {
  TRIP_PLAN_ACCESSIBLE_ROUTES(1),
  TRIP_PLAN_HIDE_MICRO_MOBILITY(2),
  TRIP_PLAN_TRAIN_ASSISTANCE(3),
  SERVICES_NOTIFY_DRIVER(4);

  private final int value;

  private MVUserProfileAccessibilityPref(int value) {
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
  public static MVUserProfileAccessibilityPref findByValue(int value) {
    switch (value) {
      case 1:
        return TRIP_PLAN_ACCESSIBLE_ROUTES;
      case 2:
        return TRIP_PLAN_HIDE_MICRO_MOBILITY;
      case 3:
        return TRIP_PLAN_TRAIN_ASSISTANCE;
      case 4:
        return SERVICES_NOTIFY_DRIVER;
      default:
        return null;
    }
  }
}
