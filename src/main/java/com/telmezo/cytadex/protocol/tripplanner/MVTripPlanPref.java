package com.telmezo.cytadex.protocol.tripplanner;

import org.apache.thrift.TEnum;

/**
 * What a trip plan search optimises.
 */
public enum MVTripPlanPref implements TEnum {
  Fastest(1),
  LeastWalking(2),
  LeastTransfers(3);

  private final int value;

  private MVTripPlanPref(int value) {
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
  public static MVTripPlanPref findByValue(int value) {
    switch (value) {
      case 1:
        return Fastest;
      case 2:
        return LeastWalking;
      case 3:
        return LeastTransfers;
      default:
        return null;
    }
  }
}
