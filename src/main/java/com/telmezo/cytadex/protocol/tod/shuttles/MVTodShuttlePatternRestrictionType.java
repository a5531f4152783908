package com.telmezo.cytadex.protocol.tod.shuttles;

import org.apache.thrift.TEnum;

/**
 * What a shuttle pattern allows at a stop (converters.MultiConverter maps each to a
 * TodShuttlePatternStopRestriction). The numeric values are a choice.
 */
public enum MVTodShuttlePatternRestrictionType implements TEnum {
  PICKUP_ONLY(1),
  DROP_OFF_ONLY(2);

  private final int value;

  private MVTodShuttlePatternRestrictionType(int value) {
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
  public static MVTodShuttlePatternRestrictionType findByValue(int value) {
    for (MVTodShuttlePatternRestrictionType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    return null;
  }
}
