package com.cytadex.payment.account.paymentmethod;

/**
 * The state of a payment method stored on the user's account; an expired card is shown with an
 * alert until it is renewed.
 */
public enum PaymentMethodStatus {
    ACTIVE,
    EXPIRED
}
