package com.telmezo.cytadex.protocol.economy_engine;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The body of the user offers request (app.offers.network.GetUserOffersServerRequest). No file of the
 * app reads or sets a field of it, so it holds none.
 */
public class MVGetUserOffersRequest extends EmptyStruct {

  public MVGetUserOffersRequest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVGetUserOffersRequest(MVGetUserOffersRequest other) {
  }

  public MVGetUserOffersRequest deepCopy() {
    return new MVGetUserOffersRequest(this);
  }
}
