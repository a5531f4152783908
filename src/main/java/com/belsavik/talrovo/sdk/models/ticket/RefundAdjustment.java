/*
 * Immutable reason string paired with a Price amount, compared by value.
 */
package com.belsavik.talrovo.sdk.models.ticket;

import java.util.Objects;

public class RefundAdjustment {

    private final String reason;
    private final Price amount;

    public RefundAdjustment(final String reason, final Price amount) {
        this.reason = reason;
        this.amount = amount;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final RefundAdjustment that = (RefundAdjustment) o;
        // reason may be null, but amount is dereferenced on this side and must be non-null. Price
        // comes from this same package and is used by its own equals.
        return Objects.equals(reason, that.reason) && amount.equals(that.amount);
    }

    public Price getAmount() {
        return amount;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public int hashCode() {
        return Objects.hash(reason, amount);
    }
}
