package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.domains.user.payment.BillingAccountNameRest;

/**
 * Single shared serializer that hands all work to the BillingAccountNameRest serializer.
 */
public final class BillingAccountNameSerializer extends DelegatingSerializer {
    public static final BillingAccountNameSerializer INSTANCE = new BillingAccountNameSerializer();

    private BillingAccountNameSerializer() {
        super(BillingAccountNameRest.Companion.serializer());
    }
}
