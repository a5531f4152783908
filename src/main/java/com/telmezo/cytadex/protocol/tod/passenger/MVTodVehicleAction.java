package com.telmezo.cytadex.protocol.tod.passenger;

import org.apache.thrift.TEnum;

/**
 * An action the on-demand vehicle can take to be found (app.clicks.StringAppender maps each to a
 * TodRideVehicleAction). The numeric values are a choice.
 */
public enum MVTodVehicleAction implements TEnum {
  COLOR_BAR(1),
  AC(2),
  AUDIO(3),
  BEEP(4),
  FLASH(5);

  private final int value;

  private MVTodVehicleAction(int value) {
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
  public static MVTodVehicleAction findByValue(int value) {
    for (MVTodVehicleAction v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    return null;
  }
}
