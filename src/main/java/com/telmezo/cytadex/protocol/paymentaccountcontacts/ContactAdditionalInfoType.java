package com.telmezo.cytadex.protocol.paymentaccountcontacts;

import org.apache.thrift.TEnum;

/**
 * Contact property types for an added contact.
 */
public enum ContactAdditionalInfoType implements TEnum {
  /**
   * The only constant; its wire value 1 is what findByValue maps back, so the two must change
   * together.
   */
  PROFILE(1);

  private final int value;

  private ContactAdditionalInfoType(int value) {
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
  public static ContactAdditionalInfoType findByValue(int value) { 
    switch (value) {
      case 1:
        return PROFILE;
      default:
        return null;
    }
  }
}
