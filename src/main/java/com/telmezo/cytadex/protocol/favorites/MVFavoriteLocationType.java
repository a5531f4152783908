package com.telmezo.cytadex.protocol.favorites;

import org.apache.thrift.TEnum;

/**
 * What a saved location is to the user: home, work, or a plain address.
 */
public enum MVFavoriteLocationType implements TEnum {
  HOME(1),
  WORK(2),
  ADDRESS(3);

  private final int value;

  private MVFavoriteLocationType(int value) {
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
  public static MVFavoriteLocationType findByValue(int value) {
    switch (value) {
      case 1:
        return HOME;
      case 2:
        return WORK;
      case 3:
        return ADDRESS;
      default:
        return null;
    }
  }
}
