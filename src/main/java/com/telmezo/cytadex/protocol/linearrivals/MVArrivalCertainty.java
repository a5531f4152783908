package com.telmezo.cytadex.protocol.linearrivals;

import org.apache.thrift.TEnum;

/**
 * How sure the server is of a real-time arrival.
 */
public enum MVArrivalCertainty implements TEnum {
  HIGH(1),
  MEDIUM(2),
  LOW(3);

  private final int value;

  private MVArrivalCertainty(int value) {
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
  public static MVArrivalCertainty findByValue(int value) {
    switch (value) {
      case 1:
        return HIGH;
      case 2:
        return MEDIUM;
      case 3:
        return LOW;
      default:
        return null;
    }
  }
}
