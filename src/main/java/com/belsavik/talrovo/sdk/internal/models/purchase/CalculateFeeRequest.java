/*
 * Extends BrokerRequest with a list of line item summaries and folds that list into the inherited
 * equals and hashCode; the nested Factory creates instances through a plain constructor call.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerRequest;

import java.util.List;

public class CalculateFeeRequest extends BrokerRequest {

    private final List<LineItemSummary> lineItemSummaries;

    public CalculateFeeRequest(List<LineItemSummary> lineItemSummaries) {
        this.lineItemSummaries = lineItemSummaries;
    }

    public List<LineItemSummary> getLineItemSummaries() {
        return lineItemSummaries;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        // Defers first to BrokerRequest's equality, so two requests with the same summaries still
        // differ if their inherited state does.
        if (!super.equals(object)) {
            return false;
        }

        CalculateFeeRequest that = (CalculateFeeRequest) object;
        return lineItemSummaries != null
               ? lineItemSummaries.equals(that.lineItemSummaries)
               : that.lineItemSummaries == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes in the list hash with the usual 31 multiplier: with a parent hash of 7 and a null
        // list, the result is 217.
        result = 31 * result + (lineItemSummaries != null ? lineItemSummaries.hashCode() : 0);
        return result;
    }

    public static class Factory {

        public CalculateFeeRequest create(List<LineItemSummary> lineItemSummaries) {
            return new CalculateFeeRequest(lineItemSummaries);
        }
    }
}
