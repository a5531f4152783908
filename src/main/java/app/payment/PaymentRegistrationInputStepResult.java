/*
 * Declares no members; ApiResponseParser supplies all behavior for
 * PaymentRegistrationInputStepRequest.
 */
package app.payment;

import app.bridge.ApiResponseParser;

public class PaymentRegistrationInputStepResult extends ApiResponseParser<PaymentRegistrationInputStepRequest,
        PaymentRegistrationInputStepResult> {
}
