package com.telmezo.cytadex.protocol.payments;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The payment data of a cash payment. No file of the app reads or sets a field of it, so it holds none.
 */
public class MVCashPaymentData extends EmptyStruct {

  public MVCashPaymentData() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVCashPaymentData(MVCashPaymentData other) {
  }

  public MVCashPaymentData deepCopy() {
    return new MVCashPaymentData(this);
  }
}
