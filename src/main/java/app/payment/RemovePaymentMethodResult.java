package app.payment;

import app.bridge.ApiResponseParser;

/**
 * Empty result type that only binds RemovePaymentMethodRequest to its result.
 */
public class RemovePaymentMethodResult extends ApiResponseParser<RemovePaymentMethodRequest, RemovePaymentMethodResult> {
}
