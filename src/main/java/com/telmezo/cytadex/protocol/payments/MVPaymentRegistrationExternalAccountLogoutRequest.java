package com.telmezo.cytadex.protocol.payments;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The body of an external payment account's logout (externalpayment.ExternalAccountLogoutRequest). No
 * file of the app sets a field of it, so it holds none.
 */
public class MVPaymentRegistrationExternalAccountLogoutRequest extends EmptyStruct {

  public MVPaymentRegistrationExternalAccountLogoutRequest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPaymentRegistrationExternalAccountLogoutRequest(MVPaymentRegistrationExternalAccountLogoutRequest other) {
  }

  public MVPaymentRegistrationExternalAccountLogoutRequest deepCopy() {
    return new MVPaymentRegistrationExternalAccountLogoutRequest(this);
  }
}
