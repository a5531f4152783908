/*
 * Immutable holder for a purchase result: an optional error string, an outcome, the list of
 * PaymentTransaction entries, and purchase and request identifiers, with equality and hashing over
 * all five fields. The getters hand back the stored references as given, including the
 * transactions list.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import java.util.List;
import java.util.Objects;

public class PurchaseResponseV2 {

    private final String error;
    private final String outcome;
    private final List<PaymentTransaction> transactions;
    private final String purchaseId;
    private final String requestReference;

    public PurchaseResponseV2(
            String error,
            String outcome,
            List<PaymentTransaction> transactions,
            String purchaseId,
            String requestReference) {
        this.error = error;
        this.outcome = outcome;
        this.transactions = transactions;
        this.purchaseId = purchaseId;
        this.requestReference = requestReference;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PurchaseResponseV2 that = (PurchaseResponseV2) o;
        // Only error is compared null-tolerantly; outcome, transactions, purchaseId and
        // requestReference go through their own equals, so equality expects those four to be
        // non-null on this instance. List equality is ordered, so the same transactions in another
        // order make two responses unequal.
        return Objects.equals(error, that.error)
                && outcome.equals(that.outcome)
                && transactions.equals(that.transactions)
                && purchaseId.equals(that.purchaseId)
                && requestReference.equals(that.requestReference);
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
        return Objects.hash(error, outcome, transactions, purchaseId, requestReference);
    }

}
