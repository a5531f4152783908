package com.telmezo.cytadex.protocol.common;

import org.apache.thrift.TEnum;

/**
 * The format of an image's bytes.
 */
public enum MVImageType implements TEnum {
  PNG(1),
  MVF(2),
  NINE_PATCH(3);

  private final int value;

  private MVImageType(int value) {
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
  public static MVImageType findByValue(int value) {
    switch (value) {
      case 1:
        return PNG;
      case 2:
        return MVF;
      case 3:
        return NINE_PATCH;
      default:
        return null;
    }
  }
}
