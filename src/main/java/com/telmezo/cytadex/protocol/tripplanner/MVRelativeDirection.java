package com.telmezo.cytadex.protocol.tripplanner;

import org.apache.thrift.TEnum;

/**
 * A turn relative to the way the rider is heading.
 */
public enum MVRelativeDirection implements TEnum {
  Depart(1),
  HardLeft(2),
  Left(3),
  SlightlyLeft(4),
  Continue(5),
  SlightlyRight(6),
  Right(7),
  HardRight(8),
  CircleClockwise(9),
  CircleCounterclockwise(10),
  Elevator(11),
  UturnLeft(12),
  UturnRight(13);

  private final int value;

  private MVRelativeDirection(int value) {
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
  public static MVRelativeDirection findByValue(int value) {
    switch (value) {
      case 1:
        return Depart;
      case 2:
        return HardLeft;
      case 3:
        return Left;
      case 4:
        return SlightlyLeft;
      case 5:
        return Continue;
      case 6:
        return SlightlyRight;
      case 7:
        return Right;
      case 8:
        return HardRight;
      case 9:
        return CircleClockwise;
      case 10:
        return CircleCounterclockwise;
      case 11:
        return Elevator;
      case 12:
        return UturnLeft;
      case 13:
        return UturnRight;
      default:
        return null;
    }
  }
}
