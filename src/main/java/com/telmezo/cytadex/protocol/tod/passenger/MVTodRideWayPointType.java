package com.telmezo.cytadex.protocol.tod.passenger;

import org.apache.thrift.TEnum;

/**
 * The kind of a way point of an on-demand ride (app.clicks.MessageFormatter). The numeric values
 * are a choice.
 */
public enum MVTodRideWayPointType implements TEnum {
  PrePickup(1),
  Pickup(2),
  Ride(3),
  DropOff(4);

  private final int value;

  private MVTodRideWayPointType(int value) {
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
  public static MVTodRideWayPointType findByValue(int value) {
    for (MVTodRideWayPointType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    return null;
  }
}
