package com.telmezo.cytadex.protocol.navigationtracking;

import org.apache.thrift.TEnum;

public enum MVNavigationStopReason implements TEnum {
  ARRIVED_AT_DESTINATION(1),
  MANUAL_STOP(2),
  EXPIRED(3),
  REPLACED(4),
  RESOURCE_CONSTRAINT(5);

  private final int value;

  private MVNavigationStopReason(int value) {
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
  public static MVNavigationStopReason findByValue(int value) {
    switch (value) {
      case 1:
        return ARRIVED_AT_DESTINATION;
      case 2:
        return MANUAL_STOP;
      case 3:
        return EXPIRED;
      case 4:
        return REPLACED;
      case 5:
        return RESOURCE_CONSTRAINT;
      default:
        return null;
    }
  }
}
