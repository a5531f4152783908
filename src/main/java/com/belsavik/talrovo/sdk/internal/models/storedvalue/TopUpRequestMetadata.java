package com.belsavik.talrovo.sdk.internal.models.storedvalue;

/**
 * What a top-up request says about itself: whether it sets up merchant-initiated payments.
 */
public class TopUpRequestMetadata {

    private final Boolean mitSetupPayment;

    public TopUpRequestMetadata(final Boolean mitSetupPayment) {
        this.mitSetupPayment = mitSetupPayment;
    }

    public Boolean isMitSetupPayment() {
        return mitSetupPayment;
    }
}
