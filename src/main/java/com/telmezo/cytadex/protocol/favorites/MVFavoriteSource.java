package com.telmezo.cytadex.protocol.favorites;

import org.apache.thrift.TEnum;

public enum MVFavoriteSource implements TEnum {
  UNKNOWN(1),
  MANUAL(2),
  AUTOMATIC(3),
  FREQUENT(4);

  private final int value;

  private MVFavoriteSource(int value) {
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
  public static MVFavoriteSource findByValue(int value) {
    switch (value) {
      case 1:
        return UNKNOWN;
      case 2:
        return MANUAL;
      case 3:
        return AUTOMATIC;
      case 4:
        return FREQUENT;
      default:
        return null;
    }
  }
}
