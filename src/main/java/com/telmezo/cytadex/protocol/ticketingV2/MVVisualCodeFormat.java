package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.TEnum;

/**
 * The kind of visual code an activation shows (the square codes the app draws).
 */
public enum MVVisualCodeFormat implements TEnum {
  QR_CODE(1),
  AZTEC(2);

  private final int value;

  private MVVisualCodeFormat(int value) {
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
  public static MVVisualCodeFormat findByValue(int value) {
    switch (value) {
      case 1:
        return QR_CODE;
      case 2:
        return AZTEC;
      default:
        return null;
    }
  }
}
