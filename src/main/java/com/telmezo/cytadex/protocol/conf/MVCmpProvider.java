package com.telmezo.cytadex.protocol.conf;

import org.apache.thrift.TEnum;

/**
 * Wire values 1 and 2 identify the provider on the wire.
 */
public enum MVCmpProvider implements TEnum {
  GOOGLE(1),
  CYTADEX(2);

  private final int value;

  private MVCmpProvider(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static MVCmpProvider findByValue(int value) { 
    // Values other than 1 and 2 return null rather than throwing.
    switch (value) {
      case 1:
        return GOOGLE;
      case 2:
        return CYTADEX;
      default:
        return null;
    }
  }
}
