package com.telmezo.cytadex.protocol.tripplanner;

import org.apache.thrift.TEnum;

/**
 * The carpool service that offers a carpool ride.
 */
public enum MVCarPoolSource implements TEnum {
  Cytadex(1),
  Waze(2),
  Idfm_klaxit(3),
  Idfm_karos(4),
  Idfm_blablalines(5),
  BlaBla(6),
  Mobicoop(7),
  Ciligo(8),
  Padam(9);

  private final int value;

  private MVCarPoolSource(int value) {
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
  public static MVCarPoolSource findByValue(int value) {
    switch (value) {
      case 1:
        return Cytadex;
      case 2:
        return Waze;
      case 3:
        return Idfm_klaxit;
      case 4:
        return Idfm_karos;
      case 5:
        return Idfm_blablalines;
      case 6:
        return BlaBla;
      case 7:
        return Mobicoop;
      case 8:
        return Ciligo;
      case 9:
        return Padam;
      default:
        return null;
    }
  }
}
