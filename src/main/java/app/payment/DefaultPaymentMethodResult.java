package app.payment;

/**
 * Empty result type that only binds DefaultPaymentMethodRequest to its result.
 */
public class DefaultPaymentMethodResult extends RequestResult<DefaultPaymentMethodRequest, DefaultPaymentMethodResult> {
}
