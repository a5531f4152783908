/*
 * Declares no members, so all of its behavior comes from ApiResponseParser, typed to
 * DefaultPaymentMethodRequest.
 */
package app.payment;

import app.bridge.ApiResponseParser;

public class DefaultPaymentMethodResult extends ApiResponseParser<DefaultPaymentMethodRequest, DefaultPaymentMethodResult> {
}
