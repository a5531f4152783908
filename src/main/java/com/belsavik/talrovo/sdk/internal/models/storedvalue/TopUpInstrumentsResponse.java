package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentOption;

import java.util.List;
import java.util.Objects;

/**
 * Contains the response to a request for a list of the payment instruments that can
 * be used for a top-up, and top-up info for the stored value account.
 */
public class TopUpInstrumentsResponse {

    private final List<PaymentOption> items;
    private final StoredValueBalanceResponse topUpInfo;

    /**
     * The list is stored as passed, so changing it afterwards also changes this response's
     * equality and hash.
     */
    public TopUpInstrumentsResponse(List<PaymentOption> items, StoredValueBalanceResponse topUpInfo) {
        this.items = items;
        this.topUpInfo = topUpInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TopUpInstrumentsResponse that = (TopUpInstrumentsResponse) o;

        // Both fields use Objects.equals, so a response with a null item list or null top-up info
        // still compares without throwing.
        return Objects.equals(items, that.items)
                && Objects.equals(topUpInfo, that.topUpInfo);
    }

    public List<PaymentOption> getItems() {
        return items;
    }

    public StoredValueBalanceResponse getTopUpInfo() {
        return topUpInfo;
    }

    @Override
    public int hashCode() {
        return Objects.hash(items, topUpInfo);
    }
}
