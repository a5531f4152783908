/*
 * Binds ApiResponseParser to PushReceivedRequest and to itself, adding no members.
 */
package app.push;

import app.bridge.ApiResponseParser;

public class PushReceivedRequestBuilder extends ApiResponseParser<PushReceivedRequest, PushReceivedRequestBuilder> {
}
