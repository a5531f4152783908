package com.telmezo.cytadex.protocol.tripplanner;

import org.apache.thrift.TEnum;

/**
 * How the app sorts the itineraries of a section.
 */
public enum MVSectionSortType implements TEnum {
  NO_CLIENT_SORTING(1),
  PRICE(2),
  DURATION(3),
  CO2(4),
  LEAST_WALKING(5),
  LEAST_TRANSFERS(6),
  EARLIEST_DEPARTURE(7),
  EARLIEST_ARRIVAL(8);

  private final int value;

  private MVSectionSortType(int value) {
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
  public static MVSectionSortType findByValue(int value) {
    switch (value) {
      case 1:
        return NO_CLIENT_SORTING;
      case 2:
        return PRICE;
      case 3:
        return DURATION;
      case 4:
        return CO2;
      case 5:
        return LEAST_WALKING;
      case 6:
        return LEAST_TRANSFERS;
      case 7:
        return EARLIEST_DEPARTURE;
      case 8:
        return EARLIEST_ARRIVAL;
      default:
        return null;
    }
  }
}
