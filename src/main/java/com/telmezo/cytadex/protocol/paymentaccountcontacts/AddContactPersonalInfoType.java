package com.telmezo.cytadex.protocol.paymentaccountcontacts;

import org.apache.thrift.TEnum;

/**
 * Personal details a contact added to a payment account may be asked for.
 */
public enum AddContactPersonalInfoType implements TEnum {
  FIRST_NAME(1),
  LAST_NAME(2),
  NICKNAME(3),
  DATE_OF_BIRTH(4),
  IDENTITY_NUMBER(5),
  PHONE(6),
  PHONE_WITH_DISCLAIMER(7);

  private final int value;

  private AddContactPersonalInfoType(int value) {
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
  public static AddContactPersonalInfoType findByValue(int value) { 
    switch (value) {
      case 1:
        return FIRST_NAME;
      case 2:
        return LAST_NAME;
      case 3:
        return NICKNAME;
      case 4:
        return DATE_OF_BIRTH;
      case 5:
        return IDENTITY_NUMBER;
      case 6:
        return PHONE;
      case 7:
        return PHONE_WITH_DISCLAIMER;
      default:
        return null;
    }
  }
}
