package com.telmezo.cytadex.protocol.users;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The payload of a push message (app.graphics.StringFormatter hands it to a mapper the app lacks).
 * No file of the app reads or sets a field of it, so it holds none.
 */
public class MVNotificationPayload extends EmptyStruct {

  public MVNotificationPayload() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVNotificationPayload(MVNotificationPayload other) {
  }

  public MVNotificationPayload deepCopy() {
    return new MVNotificationPayload(this);
  }
}
