package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The response of the cart purchase request (app.ticketing.cart.PurchaseCartRequest). No file of
 * the app reads a field of it, so it holds none.
 */
public class MVPurchaseCartResponse extends EmptyStruct {

  public MVPurchaseCartResponse() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPurchaseCartResponse(MVPurchaseCartResponse other) {
  }

  public MVPurchaseCartResponse deepCopy() {
    return new MVPurchaseCartResponse(this);
  }
}
