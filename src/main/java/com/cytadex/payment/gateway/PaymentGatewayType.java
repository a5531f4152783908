package com.cytadex.payment.gateway;

import androidx.annotation.NonNull;

/**
 * The kinds of payment gateway, each with the name analytics reports it under.
 */
public enum PaymentGatewayType {
    PAYMENT_METHOD("payment_method");

    @NonNull
    public final String analyticsName;

    PaymentGatewayType(@NonNull String analyticsName) {
        this.analyticsName = analyticsName;
    }
}
