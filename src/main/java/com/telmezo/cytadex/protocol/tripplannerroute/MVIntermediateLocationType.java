package com.telmezo.cytadex.protocol.tripplannerroute;

import org.apache.thrift.TEnum;

/**
 * Whether an end of a leg is a place the rider asked for or one the planner put in.
 */
public enum MVIntermediateLocationType implements TEnum {
  EXPLICIT(1),
  IMPLICIT(2);

  private final int value;

  private MVIntermediateLocationType(int value) {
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
  public static MVIntermediateLocationType findByValue(int value) {
    switch (value) {
      case 1:
        return EXPLICIT;
      case 2:
        return IMPLICIT;
      default:
        return null;
    }
  }
}
