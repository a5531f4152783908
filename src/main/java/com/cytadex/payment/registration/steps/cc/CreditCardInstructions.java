package com.cytadex.payment.registration.steps.cc;

import androidx.annotation.NonNull;

/**
 * How to add or change the credit card of an account: the payment context it is for (the card
 * screen's paymentContext). The protocol's instructions (MVCreditCardInstructions) carry nothing
 * more that the app reads.
 */
public final class CreditCardInstructions {

    @NonNull
    public final String paymentContext;

    public CreditCardInstructions(@NonNull String paymentContext) {
        this.paymentContext = paymentContext;
    }
}
