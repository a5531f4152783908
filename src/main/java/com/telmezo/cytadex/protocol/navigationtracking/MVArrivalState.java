package com.telmezo.cytadex.protocol.navigationtracking;

import org.apache.thrift.TEnum;

public enum MVArrivalState implements TEnum {
  TRAVELLING(1),
  ARRIVING_SOON(2),
  ARRIVAL_IMMINENT(3),
  DISEMBARK(4),
  ARRIVED(5);

  private final int value;

  private MVArrivalState(int value) {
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
  public static MVArrivalState findByValue(int value) {
    switch (value) {
      case 1:
        return TRAVELLING;
      case 2:
        return ARRIVING_SOON;
      case 3:
        return ARRIVAL_IMMINENT;
      case 4:
        return DISEMBARK;
      case 5:
        return ARRIVED;
      default:
        return null;
    }
  }
}
