package app.payment;

/**
 * Empty result type binding the registration input request to its result.
 */
public class PaymentRegistrationInputResult extends RequestResult<PaymentRegistrationInputRequest, PaymentRegistrationInputResult> {
}
