package com.telmezo.cytadex.protocol.paymentaccountcontacts;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The body of the payment account contacts request (payment.contacts.api.GetContactsRequest). No
 * file of the app reads or sets a field of it, so it holds none.
 */
public class MVPaymentAccountGetContactsRequest extends EmptyStruct {

  public MVPaymentAccountGetContactsRequest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPaymentAccountGetContactsRequest(MVPaymentAccountGetContactsRequest other) {
  }

  public MVPaymentAccountGetContactsRequest deepCopy() {
    return new MVPaymentAccountGetContactsRequest(this);
  }
}
