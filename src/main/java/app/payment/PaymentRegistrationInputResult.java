/*
 * Declares no members; ApiResponseParser supplies all behavior for
 * PaymentRegistrationInputRequest.
 */
package app.payment;

import app.bridge.ApiResponseParser;

public class PaymentRegistrationInputResult extends ApiResponseParser<PaymentRegistrationInputRequest, PaymentRegistrationInputResult> {
}
