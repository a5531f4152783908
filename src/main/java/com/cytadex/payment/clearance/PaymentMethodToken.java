package com.cytadex.payment.clearance;

import androidx.annotation.NonNull;

/** The token that the clearance server hands for a payment method, to complete a payment with. */
public class PaymentMethodToken {
    @NonNull
    public final String token;

    public PaymentMethodToken(@NonNull String token) {
        this.token = token;
    }
}
