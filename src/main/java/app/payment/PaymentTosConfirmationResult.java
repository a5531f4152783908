package app.payment;

import app.bridge.ApiResponseParser;

/**
 * Result of a terms-of-service confirmation; adds nothing to the shared payment response handling.
 */
public class PaymentTosConfirmationResult extends ApiResponseParser<PaymentTosConfirmationRequest, PaymentTosConfirmationResult> {
}
