package com.telmezo.cytadex.protocol.stopDetails;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The body of the stop image upload address request (app.image.upload.StopImageUploadRequest). No file of the app reads or sets a field of it, so it holds none.
 */
public class MVGetStopImageUploadUrlRequest extends EmptyStruct {

  public MVGetStopImageUploadUrlRequest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVGetStopImageUploadUrlRequest(MVGetStopImageUploadUrlRequest other) {
  }

  public MVGetStopImageUploadUrlRequest deepCopy() {
    return new MVGetStopImageUploadUrlRequest(this);
  }
}
