/*
 * Maps the wire numbers 1 to 81 to named constants in both directions: each constant stores its
 * number, getValue hands it out for writing, and findByValue turns a received number back into a
 * constant. The numbers follow declaration order without gaps, so each value is ordinal() plus
 * one, but only the constructor arguments and the switch define the mapping.
 */
package com.telmezo.cytadex.protocol.clienttexts;

import org.apache.thrift.TEnum;

/**
 * Texts the client holds itself, which the server names by id instead of sending them (a route type's override name).
 */
public enum MVClientText implements TEnum {
  /**
   * The first eight constants, numbers 1 to 8, carry the DEFAULT_ prefix; from 9 on each names a
   * specific transit type.
   */
  DEFAULT_TRANSIT_TYPE_TRAM(1),
  DEFAULT_TRANSIT_TYPE_SUBWAY(2),
  DEFAULT_TRANSIT_TYPE_RAIL(3),
  DEFAULT_TRANSIT_TYPE_BUS(4),
  DEFAULT_TRANSIT_TYPE_FERRY(5),
  DEFAULT_TRANSIT_TYPE_CABLE(6),
  DEFAULT_TRANSIT_TYPE_GONDOLA(7),
  DEFAULT_TRANSIT_TYPE_FUNICULAR(8),
  TRANSIT_TYPE_SITP(9),
  TRANSIT_TYPE_AIR_LINE(10),
  TRANSIT_TYPE_AQUABUS(11),
  TRANSIT_TYPE_BART(12),
  TRANSIT_TYPE_CARMELIT(13),
  TRANSIT_TYPE_CHICAGO_L(14),
  TRANSIT_TYPE_COLECTIVO(15),
  TRANSIT_TYPE_DLR(16),
  TRANSIT_TYPE_LIGHT_TRAIN(17),
  TRANSIT_TYPE_LOTACAO(18),
  TRANSIT_TYPE_METRA(19),
  TRANSIT_TYPE_METRO(20),
  TRANSIT_TYPE_METRO_VALENCIA(21),
  TRANSIT_TYPE_METROCABLE(22),
  TRANSIT_TYPE_NATIONAL_RAIL(23),
  TRANSIT_TYPE_OMNIBUS(24),
  TRANSIT_TYPE_RER(25),
  TRANSIT_TYPE_RIVER_BUS(26),
  TRANSIT_TYPE_S_BAHN(27),
  TRANSIT_TYPE_STREETCAR(28),
  TRANSIT_TYPE_SUBTE(29),
  TRANSIT_TYPE_TRAIN(30),
  TRANSIT_TYPE_TRAMLINK(31),
  TRANSIT_TYPE_TRAMVIA(32),
  TRANSIT_TYPE_TRANSMILENIO(33),
  TRANSIT_TYPE_TROLEBUS(34),
  TRANSIT_TYPE_TROLLEYBUS(35),
  TRANSIT_TYPE_TUBE(36),
  TRANSIT_TYPE_MICRO(37),
  TRANSIT_TYPE_METRORREY(38),
  TRANSIT_TYPE_ECOVIA(39),
  TRANSIT_TYPE_BOAT(40),
  TRANSIT_TYPE_NAVEBUS(41),
  TRANSIT_TYPE_MAGLEV(42),
  TRANSIT_TYPE_STRASENBAHN(43),
  TRANSIT_TYPE_EXECUTIVO(44),
  TRANSIT_TYPE_MINIBUS(45),
  TRANSIT_TYPE_HIGHSPEED_TRAIN(46),
  TRANSIT_TYPE_BRT(47),
  TRANSIT_TYPE_EXECUTIVE_COACH(48),
  TRANSIT_TYPE_VAN(49),
  TRANSIT_TYPE_TOURIST_BUS(50),
  TRANSIT_TYPE_CATAMARA(51),
  TRANSIT_TYPE_MONORAIL(52),
  TRANSIT_TYPE_BALSA(53),
  TRANSIT_TYPE_VERTICAL_ELEVATOR(54),
  TRANSIT_TYPE_PEOPLE_MOVER(55),
  TRANSIT_TYPE_METROBUS(56),
  TRANSIT_TYPE_DOLMUS_AND_MINIBUS(57),
  TRANSIT_TYPE_SHARE_TAXI(58),
  TRANSIT_TYPE_SHUTTLE(59),
  TRANSIT_TYPE_MARSHRUTKA(60),
  TRANSIT_TYPE_MICROBUSES(61),
  TRANSIT_TYPE_ALIMENTADORES(62),
  TRANSIT_TYPE_SCHNELLBUS(63),
  TRANSIT_TYPE_SHUTTLE_BUS(64),
  TRANSIT_TYPE_AUTORICKSHAWS(65),
  TRANSIT_TYPE_RUFTAXIS(66),
  TRANSIT_TYPE_GREEN_MINIBUS(67),
  TRANSIT_TYPE_RED_MINIBUS(68),
  TRANSIT_TYPE_MONIT_SHERUT(69),
  TRANSIT_TYPE_MRT(70),
  TRANSIT_TYPE_ANGKOT(71),
  TRANSIT_TYPE_MRT_LRT(72),
  TRANSIT_TYPE_MCD(73),
  TRANSIT_TYPE_P2P(74),
  TRANSIT_TYPE_UVX(75),
  TRANSIT_TYPE_JEEPNEY(76),
  TRANSIT_TYPE_LRT(77),
  TRANSIT_TYPE_SONGTHAEW(78),
  TRANSIT_TYPE_MAGLEV_MAGLEV(79),
  TRANSIT_TYPE_ISRAEL_RAILWAYS(80),
  /**
   * The last number is 81; a new constant takes 82 and needs a matching case in findByValue, or a
   * received 82 still maps to null.
   */
  TRANSIT_TYPE_SKYRAIL(81);

  /**
   * The wire number fixed per constant, independent of its position in the declaration.
   */
  private final int value;

  private MVClientText(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  @Override
  public int getValue() {
    // This number, not ordinal(), is what travels; using ordinal would be off by one, e.g.
    // DEFAULT_TRANSIT_TYPE_TRAM has ordinal 0 but value 1.
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static MVClientText findByValue(int value) {
    // One case per constant, each returning the constant whose constructor argument equals the
    // case label; the switch and the constructor arguments must change together.
    switch (value) {
      // Example: a received 1 yields DEFAULT_TRANSIT_TYPE_TRAM, whose getValue gives 1 back.
      case 1:
        return DEFAULT_TRANSIT_TYPE_TRAM;
      case 2:
        return DEFAULT_TRANSIT_TYPE_SUBWAY;
      case 3:
        return DEFAULT_TRANSIT_TYPE_RAIL;
      case 4:
        return DEFAULT_TRANSIT_TYPE_BUS;
      case 5:
        return DEFAULT_TRANSIT_TYPE_FERRY;
      case 6:
        return DEFAULT_TRANSIT_TYPE_CABLE;
      case 7:
        return DEFAULT_TRANSIT_TYPE_GONDOLA;
      case 8:
        return DEFAULT_TRANSIT_TYPE_FUNICULAR;
      case 9:
        return TRANSIT_TYPE_SITP;
      case 10:
        return TRANSIT_TYPE_AIR_LINE;
      case 11:
        return TRANSIT_TYPE_AQUABUS;
      case 12:
        return TRANSIT_TYPE_BART;
      case 13:
        return TRANSIT_TYPE_CARMELIT;
      case 14:
        return TRANSIT_TYPE_CHICAGO_L;
      case 15:
        return TRANSIT_TYPE_COLECTIVO;
      case 16:
        return TRANSIT_TYPE_DLR;
      case 17:
        return TRANSIT_TYPE_LIGHT_TRAIN;
      case 18:
        return TRANSIT_TYPE_LOTACAO;
      case 19:
        return TRANSIT_TYPE_METRA;
      case 20:
        return TRANSIT_TYPE_METRO;
      case 21:
        return TRANSIT_TYPE_METRO_VALENCIA;
      case 22:
        return TRANSIT_TYPE_METROCABLE;
      case 23:
        return TRANSIT_TYPE_NATIONAL_RAIL;
      case 24:
        return TRANSIT_TYPE_OMNIBUS;
      case 25:
        return TRANSIT_TYPE_RER;
      case 26:
        return TRANSIT_TYPE_RIVER_BUS;
      case 27:
        return TRANSIT_TYPE_S_BAHN;
      case 28:
        return TRANSIT_TYPE_STREETCAR;
      case 29:
        return TRANSIT_TYPE_SUBTE;
      case 30:
        return TRANSIT_TYPE_TRAIN;
      case 31:
        return TRANSIT_TYPE_TRAMLINK;
      case 32:
        return TRANSIT_TYPE_TRAMVIA;
      case 33:
        return TRANSIT_TYPE_TRANSMILENIO;
      case 34:
        return TRANSIT_TYPE_TROLEBUS;
      case 35:
        return TRANSIT_TYPE_TROLLEYBUS;
      case 36:
        return TRANSIT_TYPE_TUBE;
      case 37:
        return TRANSIT_TYPE_MICRO;
      case 38:
        return TRANSIT_TYPE_METRORREY;
      case 39:
        return TRANSIT_TYPE_ECOVIA;
      case 40:
        return TRANSIT_TYPE_BOAT;
      case 41:
        return TRANSIT_TYPE_NAVEBUS;
      case 42:
        return TRANSIT_TYPE_MAGLEV;
      case 43:
        return TRANSIT_TYPE_STRASENBAHN;
      case 44:
        return TRANSIT_TYPE_EXECUTIVO;
      case 45:
        return TRANSIT_TYPE_MINIBUS;
      case 46:
        return TRANSIT_TYPE_HIGHSPEED_TRAIN;
      case 47:
        return TRANSIT_TYPE_BRT;
      case 48:
        return TRANSIT_TYPE_EXECUTIVE_COACH;
      case 49:
        return TRANSIT_TYPE_VAN;
      case 50:
        return TRANSIT_TYPE_TOURIST_BUS;
      case 51:
        return TRANSIT_TYPE_CATAMARA;
      case 52:
        return TRANSIT_TYPE_MONORAIL;
      case 53:
        return TRANSIT_TYPE_BALSA;
      case 54:
        return TRANSIT_TYPE_VERTICAL_ELEVATOR;
      case 55:
        return TRANSIT_TYPE_PEOPLE_MOVER;
      case 56:
        return TRANSIT_TYPE_METROBUS;
      case 57:
        return TRANSIT_TYPE_DOLMUS_AND_MINIBUS;
      case 58:
        return TRANSIT_TYPE_SHARE_TAXI;
      case 59:
        return TRANSIT_TYPE_SHUTTLE;
      case 60:
        return TRANSIT_TYPE_MARSHRUTKA;
      case 61:
        return TRANSIT_TYPE_MICROBUSES;
      case 62:
        return TRANSIT_TYPE_ALIMENTADORES;
      case 63:
        return TRANSIT_TYPE_SCHNELLBUS;
      case 64:
        return TRANSIT_TYPE_SHUTTLE_BUS;
      case 65:
        return TRANSIT_TYPE_AUTORICKSHAWS;
      case 66:
        return TRANSIT_TYPE_RUFTAXIS;
      case 67:
        return TRANSIT_TYPE_GREEN_MINIBUS;
      case 68:
        return TRANSIT_TYPE_RED_MINIBUS;
      case 69:
        return TRANSIT_TYPE_MONIT_SHERUT;
      case 70:
        return TRANSIT_TYPE_MRT;
      case 71:
        return TRANSIT_TYPE_ANGKOT;
      case 72:
        return TRANSIT_TYPE_MRT_LRT;
      case 73:
        return TRANSIT_TYPE_MCD;
      case 74:
        return TRANSIT_TYPE_P2P;
      case 75:
        return TRANSIT_TYPE_UVX;
      case 76:
        return TRANSIT_TYPE_JEEPNEY;
      case 77:
        return TRANSIT_TYPE_LRT;
      case 78:
        return TRANSIT_TYPE_SONGTHAEW;
      case 79:
        return TRANSIT_TYPE_MAGLEV_MAGLEV;
      case 80:
        return TRANSIT_TYPE_ISRAEL_RAILWAYS;
      // 81 is the highest number with a constant.
      case 81:
        return TRANSIT_TYPE_SKYRAIL;
      // Zero, negative numbers and anything above 81 give null, e.g. 82 yields null, so callers
      // must check before using the result.
      default:
        return null;
    }
  }
}
