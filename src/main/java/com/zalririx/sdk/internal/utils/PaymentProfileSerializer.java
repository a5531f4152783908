package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileRest;

/**
 * Single shared serializer that hands all work to the PaymentProfileRest serializer.
 */
public final class PaymentProfileSerializer extends DelegatingSerializer {
    public static final PaymentProfileSerializer INSTANCE = new PaymentProfileSerializer();

    private PaymentProfileSerializer() {
        super(PaymentProfileRest.Companion.serializer());
    }
}
