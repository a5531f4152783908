package com.telmezo.cytadex.protocol.common;

import org.apache.thrift.TEnum;

public enum MVRouteType implements TEnum {
  Tram(0),
  Subway(1),
  Rail(2),
  Bus(3),
  Ferry(4),
  Cable(5),
  Gondola(6),
  Funicular(7);

  private final int value;

  private MVRouteType(int value) {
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
  public static MVRouteType findByValue(int value) {
    switch (value) {
      case 0:
        return Tram;
      case 1:
        return Subway;
      case 2:
        return Rail;
      case 3:
        return Bus;
      case 4:
        return Ferry;
      case 5:
        return Cable;
      case 6:
        return Gondola;
      case 7:
        return Funicular;
      default:
        return null;
    }
  }
}
