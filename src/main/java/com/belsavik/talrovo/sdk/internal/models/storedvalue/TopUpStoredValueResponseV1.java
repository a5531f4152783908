/*
 * Holds the result of a V1 top-up: an optional balance and currency code, an error string, the
 * outcome, references to the payments made, a purchase id and the request reference. Values are
 * set once in the constructor and read through getters, and equals and hashCode use all seven
 * fields.
 */
package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentReference;

import java.util.List;
import java.util.Objects;

/**
 * Represents the response from a V1 stored value top-up request. Contains references to the
 * payment and the top-up outcome.
 */
public class TopUpStoredValueResponseV1 {

    /**
     * A boxed Integer rather than int, so a response without a balance can carry null here.
     */
    private final Integer balance;
    private final String error;
    private final String outcome;
    private final String currencyCode;
    private final List<PaymentReference> paymentReferences;
    private final String purchaseId;
    private final String requestReference;

    public TopUpStoredValueResponseV1(
            Integer balance,
            String error,
            String outcome,
            String currencyCode,
            List<PaymentReference> paymentReferences,
            String purchaseId,
            String requestReference
    ) {
        this.balance = balance;
        this.error = error;
        this.outcome = outcome;
        this.currencyCode = currencyCode;
        this.paymentReferences = paymentReferences;
        this.purchaseId = purchaseId;
        this.requestReference = requestReference;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TopUpStoredValueResponseV1 v1 = (TopUpStoredValueResponseV1) o;

        // Fields passed to Objects.equals may be null, but outcome, paymentReferences and
        // requestReference are dereferenced on this instance and must be non-null. balance is
        // compared by value: two Integers holding 500 are distinct objects outside the Integer
        // cache, yet Objects.equals finds them equal where == would not.
        return Objects.equals(balance, v1.balance)
                && Objects.equals(error, v1.error)
                && outcome.equals(v1.outcome)
                && Objects.equals(currencyCode, v1.currencyCode)
                && paymentReferences.equals(v1.paymentReferences)
                && Objects.equals(purchaseId, v1.purchaseId)
                && requestReference.equals(v1.requestReference);
    }

    public Integer getBalance() {
        return balance;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getError() {
        return error;
    }

    public String getOutcome() {
        return outcome;
    }

    /**
     * Returns the list passed to the constructor itself. Its order matters to equals, since
     * List.equals compares element by element.
     */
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
        return Objects.hash(
                balance,
                error,
                outcome,
                currencyCode,
                paymentReferences,
                purchaseId,
                requestReference
        );
    }
}
