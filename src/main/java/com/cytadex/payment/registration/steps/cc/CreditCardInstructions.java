package com.cytadex.payment.registration.steps.cc;

import androidx.annotation.NonNull;

/**
 * How to add or change the credit card of an account: the payment provider that takes it. The
 * protocol's instructions (MVCreditCardInstructions) carry nothing more that the tree reads.
 */
public final class CreditCardInstructions {

    @NonNull
    public final String paymentProvider;

    public CreditCardInstructions(@NonNull String paymentProvider) {
        this.paymentProvider = paymentProvider;
    }
}
