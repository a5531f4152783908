package com.telmezo.cytadex.protocol.mapitems;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The body of the car details request (app.car.details.CarDetailsRequest). No file of the app reads or sets a field of it, so it holds none.
 */
public class MVCarDetailsRequest extends EmptyStruct {

  public MVCarDetailsRequest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVCarDetailsRequest(MVCarDetailsRequest other) {
  }

  public MVCarDetailsRequest deepCopy() {
    return new MVCarDetailsRequest(this);
  }
}
