/*
 * Holds the result of a V2 top-up: an error string, the outcome, a purchase id, the request
 * reference and the payment transactions. Compared with TopUpStoredValueResponseV1, it has no
 * balance or currency code and lists transactions instead of payment references.
 */
package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentTransaction;

import java.util.List;
import java.util.Objects;

/**
 * Represents the response from a V2 stored value top-up request. Contains the
 * payment transactions and the top-up outcome.
 */
public class TopUpStoredValueResponseV2 {
    private final String error;
    private final String outcome;
    private final String purchaseId;
    private final String requestReference;
    private final List<PaymentTransaction> transactions;

    public TopUpStoredValueResponseV2(
            String error,
            String outcome,
            String purchaseId,
            String requestReference,
            List<PaymentTransaction> transactions
    ) {
        this.error = error;
        this.outcome = outcome;
        this.purchaseId = purchaseId;
        this.requestReference = requestReference;
        // The transactions list is kept by reference, not copied, so a caller that changes it
        // after construction changes what getTransactions returns and the result of equals and
        // hashCode.
        this.transactions = transactions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TopUpStoredValueResponseV2 v2 = (TopUpStoredValueResponseV2) o;

        // Every field goes through Objects.equals, so any of them may be null. Two responses that
        // both lack an error, for example, still compare equal when the rest match.
        return Objects.equals(error, v2.error)
                && Objects.equals(outcome, v2.outcome)
                && Objects.equals(purchaseId, v2.purchaseId)
                && Objects.equals(requestReference, v2.requestReference)
                && Objects.equals(transactions, v2.transactions);
    }

    public String getError() {
        return error;
    }

    public String getOutcome() {
        return outcome;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getRequestReference() {
        return requestReference;
    }

    public List<PaymentTransaction> getTransactions() {
        return transactions;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                error,
                outcome,
                purchaseId,
                requestReference,
                transactions
        );
    }
}
