package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The fare data of a purchase fare answer (MVPurchaseFareResponse.fareData). No file of the app reads a field of it, so it holds none.
 */
public class MVPurchaseFareData extends EmptyStruct {

  public MVPurchaseFareData() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPurchaseFareData(MVPurchaseFareData other) {
  }

  public MVPurchaseFareData deepCopy() {
    return new MVPurchaseFareData(this);
  }
}
