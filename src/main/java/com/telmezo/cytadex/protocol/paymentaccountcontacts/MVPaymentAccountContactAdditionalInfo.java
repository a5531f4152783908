package com.telmezo.cytadex.protocol.paymentaccountcontacts;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The additional info of a payment account contact (MVPaymentAccountContact.additionalInfo). The
 * app reads its profiles (ContactsMapper), but no file names the type of a profile, so it holds no
 * field.
 */
public class MVPaymentAccountContactAdditionalInfo extends EmptyStruct {

  public MVPaymentAccountContactAdditionalInfo() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPaymentAccountContactAdditionalInfo(MVPaymentAccountContactAdditionalInfo other) {
  }

  public MVPaymentAccountContactAdditionalInfo deepCopy() {
    return new MVPaymentAccountContactAdditionalInfo(this);
  }

  public boolean equalsTo(MVPaymentAccountContactAdditionalInfo that) {
    return equals(that);
  }
}
