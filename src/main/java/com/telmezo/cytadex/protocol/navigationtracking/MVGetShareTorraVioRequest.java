package com.telmezo.cytadex.protocol.navigationtracking;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The body of the navigation share link request (torravio.ShareTorraVioRequest). No file of the app reads or sets a field of it, so it holds none.
 */
public class MVGetShareTorraVioRequest extends EmptyStruct {

  public MVGetShareTorraVioRequest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVGetShareTorraVioRequest(MVGetShareTorraVioRequest other) {
  }

  public MVGetShareTorraVioRequest deepCopy() {
    return new MVGetShareTorraVioRequest(this);
  }
}
