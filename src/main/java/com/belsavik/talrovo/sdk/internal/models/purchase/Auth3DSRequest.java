/*
 * Bundles a 3DS authentication request: the amount as a Price, the payment transactions, a request
 * reference string and the user's identity. All four fields are final and set once by the
 * constructor, and equals and hashCode cover the same four fields, so two requests built from
 * equal parts behave the same as map keys.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.models.purchase.UserIdentity;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.List;
import java.util.Objects;

public class Auth3DSRequest {
    private final Price amount;
    private final List<Payment> transactions;
    private final String requestReference;
    private final UserIdentity userIdentity;

    /**
     * Stores each argument as given, with no null checks and no copy of the transactions list.
     */
    public Auth3DSRequest(
            final Price amount,
            final List<Payment> transactions,
            final String requestReference,
            final UserIdentity userIdentity) {
        this.amount = amount;
        this.transactions = transactions;
        this.requestReference = requestReference;
        this.userIdentity = userIdentity;
    }

    public Price getAmount() {
        return amount;
    }

    public String getRequestReference() {
        return requestReference;
    }

    public List<Payment> getTransactions() {
        return transactions;
    }

    public UserIdentity getUserIdentity() {
        return userIdentity;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final Auth3DSRequest cibRequest = (Auth3DSRequest) obj;
        // Objects.equals makes each comparison null-safe, so a request whose reference is null
        // equals another only when that one's reference is also null; the first mismatch ends the
        // check.
        return Objects.equals(amount, cibRequest.amount)
               && Objects.equals(transactions, cibRequest.transactions)
               && Objects.equals(requestReference, cibRequest.requestReference)
               && Objects.equals(userIdentity, cibRequest.userIdentity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(amount, transactions, requestReference, userIdentity);
    }
}
