package com.telmezo.cytadex.protocol.payments;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The body of the payment registration profiles list request
 * (app.payment.PaymentRegistrationProfilesListRequest). No file of the app reads or sets a field of it, so it holds none.
 */
public class MVPaymentRegistrationProfilesListRequest extends EmptyStruct {

  public MVPaymentRegistrationProfilesListRequest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPaymentRegistrationProfilesListRequest(MVPaymentRegistrationProfilesListRequest other) {
  }

  public MVPaymentRegistrationProfilesListRequest deepCopy() {
    return new MVPaymentRegistrationProfilesListRequest(this);
  }
}
