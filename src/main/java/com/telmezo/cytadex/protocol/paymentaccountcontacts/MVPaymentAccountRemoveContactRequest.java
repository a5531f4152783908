package com.telmezo.cytadex.protocol.paymentaccountcontacts;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The body of the remove payment account contact request (payment.contacts.api.RemoveContactRequest).
 * No file of the app reads or sets a field of it, so it holds none.
 */
public class MVPaymentAccountRemoveContactRequest extends EmptyStruct {

  public MVPaymentAccountRemoveContactRequest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPaymentAccountRemoveContactRequest(MVPaymentAccountRemoveContactRequest other) {
  }

  public MVPaymentAccountRemoveContactRequest deepCopy() {
    return new MVPaymentAccountRemoveContactRequest(this);
  }
}
