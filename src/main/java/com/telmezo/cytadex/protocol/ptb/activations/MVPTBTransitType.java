package com.telmezo.cytadex.protocol.ptb.activations;

import org.apache.thrift.TEnum;

/**
 * The kind of vehicle or station an activation was made on.
 */
public enum MVPTBTransitType implements TEnum {
  CityBus(1),
  InterBus(2),
  CityShuttleBus(3),
  InterShuttleBus(4),
  CityLightRail(5),
  CityLightRailStation(6),
  CarmelitLightRail(7),
  ExpressCableCar(8),
  TrainStation(9);

  private final int value;

  private MVPTBTransitType(int value) {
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
  public static MVPTBTransitType findByValue(int value) {
    switch (value) {
      case 1:
        return CityBus;
      case 2:
        return InterBus;
      case 3:
        return CityShuttleBus;
      case 4:
        return InterShuttleBus;
      case 5:
        return CityLightRail;
      case 6:
        return CityLightRailStation;
      case 7:
        return CarmelitLightRail;
      case 8:
        return ExpressCableCar;
      case 9:
        return TrainStation;
      default:
        return null;
    }
  }
}
