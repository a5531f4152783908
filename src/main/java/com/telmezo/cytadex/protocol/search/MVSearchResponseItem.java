package com.telmezo.cytadex.protocol.search;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * An item of a search response (com.cytadex.metroentities.MetroDispatcher hands it to a factory the
 * app lacks). No file of the app reads or sets a field of it, so it holds none.
 */
public class MVSearchResponseItem extends EmptyStruct {

  public MVSearchResponseItem() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVSearchResponseItem(MVSearchResponseItem other) {
  }

  public MVSearchResponseItem deepCopy() {
    return new MVSearchResponseItem(this);
  }
}
