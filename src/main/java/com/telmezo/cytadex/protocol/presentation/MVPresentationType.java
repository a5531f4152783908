package com.telmezo.cytadex.protocol.presentation;

import org.apache.thrift.TEnum;

/**
 * The screens a line is presented on; an agency names a template for each.
 */
public enum MVPresentationType implements TEnum {
  ITINERARY(1),
  LINE_DETAIL(2),
  LINE_NEWS(3),
  LINE_SCHEDULE(4),
  STOP_DETAIL(5);

  private final int value;

  private MVPresentationType(int value) {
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
  public static MVPresentationType findByValue(int value) {
    switch (value) {
      case 1:
        return ITINERARY;
      case 2:
        return LINE_DETAIL;
      case 3:
        return LINE_NEWS;
      case 4:
        return LINE_SCHEDULE;
      case 5:
        return STOP_DETAIL;
      default:
        return null;
    }
  }
}
