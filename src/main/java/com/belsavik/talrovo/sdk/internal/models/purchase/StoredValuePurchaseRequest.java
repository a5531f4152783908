/*
 * Immutable request model for a purchase paid from stored value: ledger position, Price,
 * PaymentProducts, a reason string, svaId and the buyer's UserIdentity. Instances are made in one
 * constructor call and then only read through getters. Any field may be null, and equals and
 * hashCode cover all six through the null-safe Objects helpers, so two requests are equal exactly
 * when each pair of fields matches.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.models.purchase.PaymentProducts;
import com.belsavik.talrovo.sdk.models.purchase.UserIdentity;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.Objects;

public class StoredValuePurchaseRequest {

    private final String ledgerPosition;
    private final Price price;
    private final PaymentProducts paymentProducts;
    private final String reason;
    private final String svaId;
    private final UserIdentity userIdentity;

    public StoredValuePurchaseRequest(
            String ledgerPosition,
            Price price,
            PaymentProducts paymentProducts,
            String reason,
            String svaId,
            UserIdentity userIdentity
    ) {
        this.ledgerPosition = ledgerPosition;
        this.price = price;
        this.paymentProducts = paymentProducts;
        this.reason = reason;
        this.svaId = svaId;
        this.userIdentity = userIdentity;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final StoredValuePurchaseRequest that = (StoredValuePurchaseRequest) o;
        // Equality of price, paymentProducts and userIdentity rests on those classes' own equals;
        // where one of them keeps identity equality, two requests built from separate but
        // identical objects compare unequal.
        return Objects.equals(ledgerPosition, that.ledgerPosition)
                && Objects.equals(price, that.price)
                && Objects.equals(paymentProducts, that.paymentProducts)
                && Objects.equals(reason, that.reason)
                && Objects.equals(svaId, that.svaId)
                && Objects.equals(userIdentity, that.userIdentity);
    }

    public String getLedgerPosition() {
        return ledgerPosition;
    }

    public PaymentProducts getPaymentProducts() {
        return paymentProducts;
    }

    public Price getPrice() {
        return price;
    }

    public String getReason() {
        return reason;
    }

    public String getSvaId() {
        return svaId;
    }

    public UserIdentity getUserIdentity() {
        return userIdentity;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ledgerPosition, price, paymentProducts, reason, svaId, userIdentity);
    }
}
