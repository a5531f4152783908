package com.cytadex.payment.registration

/**
 * Why the payment-account registration screen is opened: to register an account, or to complete
 * one so that a purchase can go on.
 */
enum class PaymentRegistrationType {
    PURCHASE,
    REGISTRATION,
}
