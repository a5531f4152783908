package com.telmezo.cytadex.protocol.payments;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The body of a tokenization status query (payment.tokenization.TokenizeStatusRequest). No file of the
 * app sets a field of it, so it holds none.
 */
public class MVTokenizeStatusRequest extends EmptyStruct {

  public MVTokenizeStatusRequest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVTokenizeStatusRequest(MVTokenizeStatusRequest other) {
  }

  public MVTokenizeStatusRequest deepCopy() {
    return new MVTokenizeStatusRequest(this);
  }
}
