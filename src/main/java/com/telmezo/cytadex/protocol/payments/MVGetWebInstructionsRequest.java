package com.telmezo.cytadex.protocol.payments;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The body of the web instructions request (app.payment.WebInstructionsRequest). No file of the app
 * reads or sets a field of it, so it holds none.
 */
public class MVGetWebInstructionsRequest extends EmptyStruct {

  public MVGetWebInstructionsRequest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVGetWebInstructionsRequest(MVGetWebInstructionsRequest other) {
  }

  public MVGetWebInstructionsRequest deepCopy() {
    return new MVGetWebInstructionsRequest(this);
  }
}
