package com.telmezo.cytadex.protocol.tripplanner;

import org.apache.thrift.TEnum;

/**
 * The kind of a section of trip plan results.
 */
public enum MVSectionType implements TEnum {
  UNDEFINED(0),
  SUGGESTED_ROUTES(1),
  NO_GROUPING(2),
  WALK_ONLY(3),
  WALK_AND_RIDE(4),
  CARPOOL(5),
  ROUTES_WITH_BIKE(6),
  ROUTES_WITH_RENTAL_BIKE(7),
  ROUTES_WITH_DOCKLESS(8),
  EVENT(9),
  FLEX_TIME(10),
  MULTI_MODAL(11),
  TOD(12),
  TO_HUBS(13),
  ROUTES_WITH_SPECIFIC_AGENCIES(14),
  WHEEL_CHAIR_ACCESSIBLE(15);

  private final int value;

  private MVSectionType(int value) {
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
  public static MVSectionType findByValue(int value) {
    switch (value) {
      case 0:
        return UNDEFINED;
      case 1:
        return SUGGESTED_ROUTES;
      case 2:
        return NO_GROUPING;
      case 3:
        return WALK_ONLY;
      case 4:
        return WALK_AND_RIDE;
      case 5:
        return CARPOOL;
      case 6:
        return ROUTES_WITH_BIKE;
      case 7:
        return ROUTES_WITH_RENTAL_BIKE;
      case 8:
        return ROUTES_WITH_DOCKLESS;
      case 9:
        return EVENT;
      case 10:
        return FLEX_TIME;
      case 11:
        return MULTI_MODAL;
      case 12:
        return TOD;
      case 13:
        return TO_HUBS;
      case 14:
        return ROUTES_WITH_SPECIFIC_AGENCIES;
      case 15:
        return WHEEL_CHAIR_ACCESSIBLE;
      default:
        return null;
    }
  }
}
