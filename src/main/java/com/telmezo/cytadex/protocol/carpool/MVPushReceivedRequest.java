package com.telmezo.cytadex.protocol.carpool;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The body of the push received request (app.push.PushReceivedRequest). No file of the app reads or sets a field of it, so it holds none.
 */
public class MVPushReceivedRequest extends EmptyStruct {

  public MVPushReceivedRequest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPushReceivedRequest(MVPushReceivedRequest other) {
  }

  public MVPushReceivedRequest deepCopy() {
    return new MVPushReceivedRequest(this);
  }
}
