package com.telmezo.cytadex.protocol.navigation;

import org.apache.thrift.TEnum;

/**
 * The kind of a navigation leg (app.navigation.protocol.NavigationResponseProcessor maps each to a
 * NavigationLeg.Type). The numeric values are a choice.
 */
public enum MVNavigationLegType implements TEnum {
  TAXI(1),
  TRANSIT(2),
  WAIT(3),
  WALK(4),
  BICYCLE(5),
  DOCKLESS(6),
  PERSONAL_CAR(7);

  private final int value;

  private MVNavigationLegType(int value) {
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
  public static MVNavigationLegType findByValue(int value) {
    for (MVNavigationLegType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    return null;
  }
}
