package com.belsavik.talrovo.sdk.internal.models.purchase;

import java.util.List;

/**
 * The payment options (instruments) the rider can pay with.
 */
public class PaymentInstrumentsResponse {

    private final List<PaymentOption> items;

    public PaymentInstrumentsResponse(final List<PaymentOption> items) {
        this.items = items;
    }

    public List<PaymentOption> getItems() {
        return items;
    }
}
