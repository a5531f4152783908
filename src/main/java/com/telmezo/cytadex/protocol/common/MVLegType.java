package com.telmezo.cytadex.protocol.common;

import org.apache.thrift.TEnum;

/**
 * The kinds of itinerary leg the navigation request tells apart, named as the app names them. Values
 * are a choice, in order of first use.
 */
public enum MVLegType implements TEnum {
  Walk(1),
  Car(2),
  Bicycle(3),
  Dockless(4),
  PersonalCar(5),
  Transit(6);

  private final int value;

  private MVLegType(int value) {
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
  public static MVLegType findByValue(int value) {
    for (MVLegType constant : values()) {
      if (constant.value == value) {
        return constant;
      }
    }
    return null;
  }
}
