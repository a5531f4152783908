/*
 * Immutable reply to a purchase. It holds the outcome, any error text, the purchase id, a request
 * reference, and one PaymentReference per payment that was made. All five fields take part in
 * equals and hashCode.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import java.util.List;
import java.util.Objects;

public class PurchaseResponseV1 {
    private final String error;
    private final String outcome;
    private final String purchaseId;
    private final String requestReference;
    private final List<PaymentReference> paymentReferences;

    /**
     * Parameters are in alphabetical order. error and outcome are adjacent Strings, and so are
     * purchaseId and requestReference, so passing either pair in swapped positions still compiles.
     */
    public PurchaseResponseV1(
        final String error,
        final String outcome,
        final List<PaymentReference> paymentReferences,
        final String purchaseId,
        final String requestReference
    ) {
        this.error = error;
        this.outcome = outcome;
        this.paymentReferences = paymentReferences;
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
        final PurchaseResponseV1 that = (PurchaseResponseV1) o;
        // error and purchaseId are compared with Objects.equals, which treats two nulls as equal.
        // The payment references are compared with List.equals, so they match only when they hold
        // equal PaymentReference values in the same order.
        return Objects.equals(error, that.error) &&
                outcome.equals(that.outcome) &&
                paymentReferences.equals(that.paymentReferences) &&
                Objects.equals(purchaseId, that.purchaseId) &&
                requestReference.equals(that.requestReference);
    }

    public String getError() {
        return error;
    }

    public String getOutcome() {
        return outcome;
    }

    public List<PaymentReference> getPaymentReferences() {
        return paymentReferences;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getRequestReference() {
        return requestReference;
    }

    @Override
    public int hashCode() {
        // Objects.hash covers the same five fields that equals compares, starting from 1 and
        // folding each field in with a multiplier of 31.
        return Objects.hash(error, outcome, paymentReferences, purchaseId, requestReference);
    }
}
