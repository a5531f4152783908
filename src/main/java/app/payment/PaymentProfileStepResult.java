/*
 * Plain ApiResponseParser for payment profile step requests; it adds no parsing.
 */
package app.payment;

import app.bridge.ApiResponseParser;

public class PaymentProfileStepResult extends ApiResponseParser<PaymentProfileStepRequest, PaymentProfileStepResult> {
}
