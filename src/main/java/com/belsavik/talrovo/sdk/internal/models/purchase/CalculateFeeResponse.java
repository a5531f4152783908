/*
 * Extends BrokerResponse with a single transaction fee Price, which may be null and takes part in
 * equals and hashCode after the inherited state.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerResponse;
import com.belsavik.talrovo.sdk.models.ticket.Price;

public class CalculateFeeResponse extends BrokerResponse {

    private final Price transactionFee;

    public CalculateFeeResponse(Price transactionFee) {
        this.transactionFee = transactionFee;
    }

    public Price getTransactionFee() {
        return transactionFee;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        // The inherited equality must hold before the fee is compared; a null fee matches only
        // another null fee.
        if (!super.equals(object)) {
            return false;
        }

        CalculateFeeResponse that = (CalculateFeeResponse) object;
        return transactionFee != null
               ? transactionFee.equals(that.transactionFee)
               : that.transactionFee == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null fee adds 0, so a response with parent hash 2 and no fee hashes to 62.
        result = 31 * result + (transactionFee != null ? transactionFee.hashCode() : 0);
        return result;
    }
}
