package com.telmezo.cytadex.protocol.sync;

import org.apache.thrift.TEnum;

/**
 * The kinds of metro entity the sync endpoints serve.
 */
public enum MVSyncEntityType implements TEnum {
  LineGroup(1),
  LineSummaries(2),
  StopGeographicObjects(3),
  TripPattern(4),
  BicycleStop(5),
  TripShape(6),
  LineShapeSegment(7),
  TripFrequency(8);

  private final int value;

  private MVSyncEntityType(int value) {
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
  public static MVSyncEntityType findByValue(int value) {
    switch (value) {
      case 1:
        return LineGroup;
      case 2:
        return LineSummaries;
      case 3:
        return StopGeographicObjects;
      case 4:
        return TripPattern;
      case 5:
        return BicycleStop;
      case 6:
        return TripShape;
      case 7:
        return LineShapeSegment;
      case 8:
        return TripFrequency;
      default:
        return null;
    }
  }
}
