package com.telmezo.cytadex.protocol.metroinfo;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The answer of MVFindMetroByLocationResponse when the location is in no supported metro area. No file
 * of the app reads a field of it, so it holds none.
 */
public class MVUnsupportedLocation extends EmptyStruct {

  public MVUnsupportedLocation() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVUnsupportedLocation(MVUnsupportedLocation other) {
  }

  public MVUnsupportedLocation deepCopy() {
    return new MVUnsupportedLocation(this);
  }
}
