package com.telmezo.cytadex.protocol.common;

import org.apache.thrift.TEnum;

/**
 * The kinds of user report a metro takes about a stop.
 */
public enum MVUserReportStopCategoryType implements TEnum {
  CROWDEDNESS(1),
  CLEANLINESS(2),
  FACILITY_CONDITION(3),
  HAPPENING(4),
  INCIDENT(5),
  INCORRECT_LOCATION(6),
  MISSING_LINE(7),
  STATION_CLOSED(8);

  private final int value;

  private MVUserReportStopCategoryType(int value) {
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
  public static MVUserReportStopCategoryType findByValue(int value) {
    switch (value) {
      case 1:
        return CROWDEDNESS;
      case 2:
        return CLEANLINESS;
      case 3:
        return FACILITY_CONDITION;
      case 4:
        return HAPPENING;
      case 5:
        return INCIDENT;
      case 6:
        return INCORRECT_LOCATION;
      case 7:
        return MISSING_LINE;
      case 8:
        return STATION_CLOSED;
      default:
        return null;
    }
  }
}
