package com.telmezo.cytadex.protocol.common;

import org.apache.thrift.TEnum;

/**
 * How a text body is written: plain text or HTML.
 */
public enum MVTextFormat implements TEnum {
  PLAIN(1),
  HTML(2);

  private final int value;

  private MVTextFormat(int value) {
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
  public static MVTextFormat findByValue(int value) {
    switch (value) {
      case 1:
        return PLAIN;
      case 2:
        return HTML;
      default:
        return null;
    }
  }
}
