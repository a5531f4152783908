package com.telmezo.cytadex.protocol.clientimages;

import org.apache.thrift.TEnum;

/**
 * The images that the server names by number and the app draws from its own resources (stop and
 * line icons, map markers and layers). The app's image tables map each to a drawable.
 */
public enum MVClientImage implements TEnum {
  MAP_BUS_STOP_17(1),
  MAP_CABLE_CAR_STOP_17(2),
  MAP_FERRY_STOP_17(3),
  MAP_FUNICULAR_STOP_17(4),
  MAP_GONDOLA_STOP_17(5),
  MAP_RAIL_STOP_17(6),
  MAP_SUBWAY_STOP_17(7),
  MAP_TRAM_STOP_17(8),
  UI_TRAM(9),
  UI_TRAM_S(10),
  UI_SUBWAY(11),
  UI_SUBWAY_S(12),
  UI_RAIL(13),
  UI_RAIL_S(14),
  UI_BUS(15),
  UI_BUS_S(16),
  UI_FERRY(17),
  UI_FERRY_S(18),
  UI_CABLE(19),
  UI_CABLE_S(20),
  UI_GONDOLA(21),
  UI_GONDOLA_S(22),
  UI_FUNICULAR(23),
  UI_FUNICULAR_S(24),
  UI_TRAM_STOP(25),
  UI_SUBWAY_STOP(26),
  UI_RAIL_STOP(27),
  UI_FERRY_STOP(28),
  UI_BUS_STOP(29),
  UI_CABLE_STOP(30),
  UI_GONDOLA_STOP(31),
  UI_FUNICULAR_STOP(32),
  DEFAULT_SITE(33),
  DEFAULT_STREET(34),
  DEFAULT_CITY(35),
  LINE_COLOR_INDICATOR(36),
  LINE_BORDER(37),
  LINE_MVF(38),
  ICONIFIED_LINE_MVF(39),
  MULTI_ROUTE_UNIFIED_MVF(40),
  DEFAULT_LINE(41),
  UI_GENERAL_COLOR_LINE_ICON(42),
  UI_GENERAL_COLOR_ICON(43),
  TRANSIT_LINE_CIRCLE(44),
  TRANSIT_LINE_SQUARE(45),
  BIKES_LAYER_POLE(46),
  BIKES_LAYER_BACKGROUND(47),
  BIKES_LAYER_BIKE(48),
  BIKES_LAYER_DOCKING(49),
  BIKES_LAYER_BADGE_BACKGROUND(50),
  BIKES_LAYER_BADGE_STROKE(51),
  MVF_BIKE_STATION(52),
  DRIVE_NOW_CLUSTER_STATION(53),
  DRIVE_NOW_STATION(54),
  DRIVE_NOW_CLUSTER_STATION_MVF(55),
  STOP_MULTI_AGENCY_MVF(56),
  BIKES_PROVIDER_DEFAULT(57),
  MAP_BUS_STOP_18(58),
  MAP_CABLE_CAR_STOP_18(59),
  MAP_FERRY_STOP_18(60),
  MAP_FUNICULAR_STOP_18(61),
  MAP_GONDOLA_STOP_18(62),
  MAP_RAIL_STOP_18(63),
  MAP_SUBWAY_STOP_18(64),
  MAP_TRAM_STOP_18(65),
  TAXI_PRODUCT_COLOR_BLACK(66),
  TAXI_PRODUCT_COLOR_LIX(67),
  TAXI_PRODUCT_COLOR_SUV(68),
  TAXI_PRODUCT_COLOR_VAN(69),
  TAXI_PRODUCT_COLOR_X(70),
  TAXI_PRODUCT_COLOR_XL(71),
  TAXI_PRODUCT_MONO_BLACK(72),
  TAXI_PRODUCT_MONO_LIX(73),
  TAXI_PRODUCT_MONO_SUV(74),
  TAXI_PRODUCT_MONO_VAN(75),
  TAXI_PRODUCT_MONO_X(76),
  TAXI_PRODUCT_MONO_XL(77),
  TAXI_PRODUCT_MAP_BLACK(78),
  TAXI_PRODUCT_MAP_SUV(79),
  TAXI_PRODUCT_MAP_VAN(80),
  TAXI_PRODUCT_MAP_X(81),
  TAXI_PRODUCT_MAP_XL(82),
  TAXI_PRODUCT_MAP_GENERAL(83),
  CARPOOL_RIDE(84),
  CARPOOL_RIDE_CLUSTER(85),
  CARPOOL_RIDE_CLUSTER_MVF(86),
  UI_TRAM_STOP_S(87),
  UI_SUBWAY_STOP_S(88),
  UI_RAIL_STOP_S(89),
  UI_BUS_STOP_S(90),
  UI_FERRY_STOP_S(91),
  UI_CABLE_STOP_S(92),
  UI_GONDOLA_STOP_S(93),
  UI_FUNICULAR_STOP_S(94);

  private final int value;

  private MVClientImage(int value) {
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
  public static MVClientImage findByValue(int value) {
    for (MVClientImage image : values()) {
      if (image.value == value) {
        return image;
      }
    }
    return null;
  }
}
