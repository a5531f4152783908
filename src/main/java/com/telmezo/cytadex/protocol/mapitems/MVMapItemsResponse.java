package com.telmezo.cytadex.protocol.mapitems;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The response of the map items request (com.cytadex.map.items.MapItemsRequest). No file of the app
 * reads a field of it, so it holds none.
 */
public class MVMapItemsResponse extends EmptyStruct {

  public MVMapItemsResponse() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVMapItemsResponse(MVMapItemsResponse other) {
  }

  public MVMapItemsResponse deepCopy() {
    return new MVMapItemsResponse(this);
  }
}
