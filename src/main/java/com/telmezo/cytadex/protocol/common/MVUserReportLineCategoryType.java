package com.telmezo.cytadex.protocol.common;

import org.apache.thrift.TEnum;

/**
 * The kinds of user report a metro takes about a line.
 */
public enum MVUserReportLineCategoryType implements TEnum {
  CROWDEDNESS(1),
  LATE_DELAY(2),
  CLEANLINESS(3),
  DRIVERS_RANK(4),
  LINE_DIDNT_STOP(5),
  INCIDENT(6),
  MISSING(7),
  OUT_OF_SERVICE(8),
  PLATFORM_CHANGE(9),
  ROUTE_CHANGE(10),
  TEMPERATURE(11);

  private final int value;

  private MVUserReportLineCategoryType(int value) {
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
  public static MVUserReportLineCategoryType findByValue(int value) {
    switch (value) {
      case 1:
        return CROWDEDNESS;
      case 2:
        return LATE_DELAY;
      case 3:
        return CLEANLINESS;
      case 4:
        return DRIVERS_RANK;
      case 5:
        return LINE_DIDNT_STOP;
      case 6:
        return INCIDENT;
      case 7:
        return MISSING;
      case 8:
        return OUT_OF_SERVICE;
      case 9:
        return PLATFORM_CHANGE;
      case 10:
        return ROUTE_CHANGE;
      case 11:
        return TEMPERATURE;
      default:
        return null;
    }
  }
}
