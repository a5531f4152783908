package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.domains.user.payment.PaymentProfileIdRest;

/**
 * Single shared serializer that hands all work to the PaymentProfileIdRest serializer.
 */
public final class PaymentProfileIdSerializer extends DelegatingSerializer {
    public static final PaymentProfileIdSerializer INSTANCE = new PaymentProfileIdSerializer();

    private PaymentProfileIdSerializer() {
        super(PaymentProfileIdRest.Companion.serializer());
    }
}
