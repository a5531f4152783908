package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest;

/**
 * Single shared serializer that hands all work to the BillingAccountRest serializer.
 */
public final class BillingAccountSerializer extends DelegatingSerializer {
    public static final BillingAccountSerializer INSTANCE = new BillingAccountSerializer();

    private BillingAccountSerializer() {
        super(BillingAccountRest.Companion.serializer());
    }
}
