package com.telmezo.cytadex.protocol.payments;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The body of a payment profile deletion (app.payment.DeleteProfileRequest). No file of the app sets a
 * field of it, so it holds none.
 */
public class MVDeleteProfileRequest extends EmptyStruct {

  public MVDeleteProfileRequest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVDeleteProfileRequest(MVDeleteProfileRequest other) {
  }

  public MVDeleteProfileRequest deepCopy() {
    return new MVDeleteProfileRequest(this);
  }
}
