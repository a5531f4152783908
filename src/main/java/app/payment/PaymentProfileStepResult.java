package app.payment;

/**
 * Result of a payment profile step request; adds nothing to the shared payment response handling.
 */
public class PaymentProfileStepResult extends PaymentResponse<PaymentProfileStepRequest, PaymentProfileStepResult> {
}
