package com.telmezo.cytadex.protocol.taxi;

import org.apache.thrift.TEnum;

/**
 * How a taxi provider's service polygons affect where it is shown.
 */
public enum MVTaxiPolygonsVisibiltyAffect implements TEnum {
  NONE(1),
  VISIBLE_INSIDE(2);

  private final int value;

  private MVTaxiPolygonsVisibiltyAffect(int value) {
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
  public static MVTaxiPolygonsVisibiltyAffect findByValue(int value) {
    switch (value) {
      case 1:
        return NONE;
      case 2:
        return VISIBLE_INSIDE;
      default:
        return null;
    }
  }
}
