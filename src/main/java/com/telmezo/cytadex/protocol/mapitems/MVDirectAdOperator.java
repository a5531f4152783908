package com.telmezo.cytadex.protocol.mapitems;

import org.apache.thrift.TEnum;

public enum MVDirectAdOperator implements TEnum {
  /**
   * The numbers 1 and 2 are the wire values; renumbering breaks data already written.
   */
  IS_ANY_OF(1),
  IS_NONE_OF(2);

  private final int value;

  private MVDirectAdOperator(int value) {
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
  public static MVDirectAdOperator findByValue(int value) { 
    // Any number other than 1 or 2 yields null, so callers reading an operator from the wire must
    // handle a missing value.
    switch (value) {
      case 1:
        return IS_ANY_OF;
      case 2:
        return IS_NONE_OF;
      default:
        return null;
    }
  }
}
