/*
 * Immutable first-version purchase request. It holds a request reference, the total amount, a
 * description, the user identity, a list of Payment entries and the PaymentProducts being bought.
 * Every field is stored as given, and all six fields feed equals and hashCode through
 * null-tolerant comparisons.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.models.purchase.PaymentProducts;
import com.belsavik.talrovo.sdk.models.purchase.UserIdentity;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.List;

public class PurchaseRequestV1 {
    private final String requestReference;
    private final Price amount;
    private final String description;
    private final UserIdentity userIdentity;
    private final List<Payment> payments;
    private final PaymentProducts products;

    /**
     * Parameters are in alphabetical order, which differs from the field declaration order.
     * description and requestReference are both Strings, so passing them in swapped positions
     * still compiles.
     */
    public PurchaseRequestV1(final Price amount,
                             final String description,
                             final List<Payment> payments,
                             final PaymentProducts products,
                             final String requestReference,
                             final UserIdentity userIdentity) {
        this.userIdentity = userIdentity;
        this.requestReference = requestReference;
        this.amount = amount;
        this.description = description;
        this.payments = payments;
        this.products = products;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // An exact class match is required, so subclass instances never compare equal to this
        // class.
        if (o == null || getClass() != o.getClass()) return false;

        final PurchaseRequestV1 that = (PurchaseRequestV1) o;

        // equals checks userIdentity first, then requestReference, then the remaining fields. This
        // order only decides which mismatch ends the check; it does not change the result.
        if (userIdentity != null ? !userIdentity.equals(that.userIdentity) : that.userIdentity != null) {
            return false;
        }
        if (requestReference != null ? !requestReference.equals(that.requestReference) : that.requestReference != null) {
            return false;
        }
        if (amount != null ? !amount.equals(that.amount) : that.amount != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        // Payments are compared with List.equals, so they match only when they hold equal Payment
        // elements in the same order.
        if (payments != null ? !payments.equals(that.payments) : that.payments != null) return false;
        return products != null ? products.equals(that.products) : that.products == null;
    }

    public Price getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    public PaymentProducts getProducts() {
        return products;
    }

    public String getRequestReference() {
        return requestReference;
    }

    public UserIdentity getUserIdentity() {
        return userIdentity;
    }

    @Override
    public int hashCode() {
        // The hash starts from userIdentity's hash (0 when null) and then folds in each field as
        // 31 * result + fieldHash, in the same order as equals. If every field is null, the result
        // is 0.
        int result = userIdentity != null ? userIdentity.hashCode() : 0;
        result = 31 * result + (requestReference != null ? requestReference.hashCode() : 0);
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (payments != null ? payments.hashCode() : 0);
        result = 31 * result + (products != null ? products.hashCode() : 0);
        return result;
    }
}
