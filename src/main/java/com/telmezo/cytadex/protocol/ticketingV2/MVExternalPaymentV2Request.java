package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The body of the external payment request (app.ticketing5.ExternalPaymentV2Request). No file of
 * the app reads or sets a field of it, so it holds none.
 */
public class MVExternalPaymentV2Request extends EmptyStruct {

  public MVExternalPaymentV2Request() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVExternalPaymentV2Request(MVExternalPaymentV2Request other) {
  }

  public MVExternalPaymentV2Request deepCopy() {
    return new MVExternalPaymentV2Request(this);
  }
}
