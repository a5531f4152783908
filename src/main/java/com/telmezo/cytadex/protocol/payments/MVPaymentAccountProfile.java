package com.telmezo.cytadex.protocol.payments;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * A profile of the payment account (app.mapping.MultiFeatureAdapter hands it to a converter the app
 * lacks). No file of the app reads or sets a field of it, so it holds none.
 */
public class MVPaymentAccountProfile extends EmptyStruct {

  public MVPaymentAccountProfile() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPaymentAccountProfile(MVPaymentAccountProfile other) {
  }

  public MVPaymentAccountProfile deepCopy() {
    return new MVPaymentAccountProfile(this);
  }
}
