package com.telmezo.cytadex.protocol.payments;

import org.apache.thrift.TEnum;

/**
 * A step of the payment account registration (com.cytadex.app.mot.purchase.MultiTypeDispatcher maps
 * each to a PaymentRegistrationStep). The numeric values are a choice.
 */
public enum MVPaymentRegistrationStep implements TEnum {
  TERMS_OF_USE(1),
  PHONE(2),
  NAME(3),
  EMAIL(4),
  BIRTH_DATE(5),
  ID(6),
  ID_VERFICATION(7),
  CREDIT_CARD(8),
  MOT_PAYMENT_METHOD(9),
  MOT_PROFILE(10),
  EXTERNAL_ACCOUNT(11),
  RECONNECT(12),
  ADDRESS(13),
  EMAIL_VERIFICATION(14),
  WEB(15),
  QUESTION(16),
  INPUT(17),
  CVV(18);

  private final int value;

  private MVPaymentRegistrationStep(int value) {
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
  public static MVPaymentRegistrationStep findByValue(int value) {
    for (MVPaymentRegistrationStep v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    return null;
  }
}
