package com.telmezo.cytadex.protocol.fentetix;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The body of the ride cancel request (fentetix.FenteTixCancelRideRequest). No file of the app reads or sets a field of it, so it holds none.
 */
public class MVFenteTixCancelRideRequest extends EmptyStruct {

  public MVFenteTixCancelRideRequest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVFenteTixCancelRideRequest(MVFenteTixCancelRideRequest other) {
  }

  public MVFenteTixCancelRideRequest deepCopy() {
    return new MVFenteTixCancelRideRequest(this);
  }
}
