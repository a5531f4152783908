package com.telmezo.cytadex.protocol.kinesis;

import org.apache.thrift.TEnum;

/**
 * The answer a user gives when asked to confirm a trip.
 */
public enum MVTripConfirmationFeedback implements TEnum {
  GOOD(1),
  BAD(2),
  SKIPPED(3);

  private final int value;

  private MVTripConfirmationFeedback(int value) {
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
  public static MVTripConfirmationFeedback findByValue(int value) {
    switch (value) {
      case 1:
        return GOOD;
      case 2:
        return BAD;
      case 3:
        return SKIPPED;
      default:
        return null;
    }
  }
}
