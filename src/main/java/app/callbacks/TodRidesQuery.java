package app.callbacks;

import com.cytadex.request.RequestContext;

import app.bridge.ProtocolContext;

/**
 * The passenger's on-demand rides asked of the app's server; TodRidesRequest reads the answer.
 * Nothing in the app sends it.
 */
public final class TodRidesQuery extends ProtocolContext<TodRidesQuery, TodRidesRequest> {
  public TodRidesQuery(RequestContext requestContext, int serverPathResId, int apiPathResId, boolean secure) {
    super(requestContext, serverPathResId, apiPathResId, secure, TodRidesRequest.class);
  }
}
