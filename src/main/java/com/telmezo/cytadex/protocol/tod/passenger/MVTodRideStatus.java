package com.telmezo.cytadex.protocol.tod.passenger;

import org.apache.thrift.TEnum;

/**
 * The status of an on-demand ride (com.cytadex.app.tod.model.TodRideConverters maps each to a
 * TodRideStatus). The numeric values are a choice.
 */
public enum MVTodRideStatus implements TEnum {
  ACTIVE(1),
  FUTURE(2),
  COMPLETED(3),
  CANCELLED(4),
  DECLINED(5),
  PASSENGER_NOT_SHOWN(6);

  private final int value;

  private MVTodRideStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /** The status of the given value, or null when there is none. */
  public static MVTodRideStatus findByValue(int value) {
    for (MVTodRideStatus v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    return null;
  }
}
