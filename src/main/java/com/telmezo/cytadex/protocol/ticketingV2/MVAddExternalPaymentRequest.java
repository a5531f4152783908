package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The body of the add external payment request (app.ticketing5.AddExternalPaymentRequest). No file of
 * the app reads or sets a field of it, so it holds none.
 */
public class MVAddExternalPaymentRequest extends EmptyStruct {

  public MVAddExternalPaymentRequest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVAddExternalPaymentRequest(MVAddExternalPaymentRequest other) {
  }

  public MVAddExternalPaymentRequest deepCopy() {
    return new MVAddExternalPaymentRequest(this);
  }
}
