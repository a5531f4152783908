package com.telmezo.cytadex.protocol.fentetix;

import org.apache.thrift.TEnum;

/**
 * What a micro-mobility action needs from the user before it runs: nothing, a photo, a QR code or a
 * rating. Values are a choice, in the order the app lists them.
 */
public enum MVFenteTixActionRequiredInfoType implements TEnum {
  NO_ACTION(1),
  PHOTO(2),
  QR_CODE(3),
  RATING(4);

  private final int value;

  private MVFenteTixActionRequiredInfoType(int value) {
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
  public static MVFenteTixActionRequiredInfoType findByValue(int value) {
    for (MVFenteTixActionRequiredInfoType constant : values()) {
      if (constant.value == value) {
        return constant;
      }
    }
    return null;
  }
}
