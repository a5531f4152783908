/*
 * Immutable pair of long bounds, minAmount and maxAmount, compared with == on both primitives and
 * hashed by boxing them through Objects.hash.
 */
package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import java.util.Objects;

public class AutoloadAmountRestrictions {

    private final long minAmount;
    private final long maxAmount;

    /**
     * Both values are stored exactly as passed, so any ordering between the two bounds comes from
     * the caller.
     */
    public AutoloadAmountRestrictions(long minAmount, long maxAmount) {
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final AutoloadAmountRestrictions that = (AutoloadAmountRestrictions) o;
        return minAmount == that.minAmount
                && maxAmount == that.maxAmount;
    }

    public long getMaxAmount() {
        return maxAmount;
    }

    public long getMinAmount() {
        return minAmount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(minAmount, maxAmount);
    }
}
