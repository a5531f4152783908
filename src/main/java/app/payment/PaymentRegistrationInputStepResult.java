package app.payment;

/**
 * Empty result type binding the input step request to its result.
 */
public class PaymentRegistrationInputStepResult extends RequestResult<PaymentRegistrationInputStepRequest,
        PaymentRegistrationInputStepResult> {
}
