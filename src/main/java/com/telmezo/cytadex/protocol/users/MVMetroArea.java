package com.telmezo.cytadex.protocol.users;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * A metro area the server finds for a location (app.metro3.FindMetroResponseHandler). No file of the
 * app reads a field of it, so it holds none.
 */
public class MVMetroArea extends EmptyStruct {

  public MVMetroArea() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVMetroArea(MVMetroArea other) {
  }

  public MVMetroArea deepCopy() {
    return new MVMetroArea(this);
  }
}
