package com.telmezo.cytadex.protocol.Reports4_0;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The body of the user reports and alerts request
 * (com.cytadex.app.reports.requests.GetUserReportsAndAlertsRequest). No file of the app reads or sets a
 * field of it, so it holds none.
 */
public class MVGetUserReportsAndAlertsRequest extends EmptyStruct {

  public MVGetUserReportsAndAlertsRequest() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVGetUserReportsAndAlertsRequest(MVGetUserReportsAndAlertsRequest other) {
  }

  public MVGetUserReportsAndAlertsRequest deepCopy() {
    return new MVGetUserReportsAndAlertsRequest(this);
  }
}
