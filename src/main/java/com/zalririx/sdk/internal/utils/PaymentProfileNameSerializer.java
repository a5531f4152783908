package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileNameRest;

/**
 * Single shared serializer that hands all work to the PaymentProfileNameRest serializer.
 */
public final class PaymentProfileNameSerializer extends DelegatingSerializer {
    public static final PaymentProfileNameSerializer INSTANCE = new PaymentProfileNameSerializer();

    private PaymentProfileNameSerializer() {
        super(PaymentProfileNameRest.Companion.serializer());
    }
}
