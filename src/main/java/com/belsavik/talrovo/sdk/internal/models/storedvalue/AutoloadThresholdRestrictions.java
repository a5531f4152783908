/*
 * Immutable pair of long balance bounds, minBalance and maxBalance, compared field by field with
 * == and hashed together; AutoloadConfig holds one as its thresholds.
 */
package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import java.util.Objects;

public class AutoloadThresholdRestrictions {

    private final long minBalance;
    private final long maxBalance;

    /**
     * Both bounds are stored as passed, so keeping minBalance no greater than maxBalance is left
     * to whoever constructs it.
     */
    public AutoloadThresholdRestrictions(long minBalance, long maxBalance) {
        this.minBalance = minBalance;
        this.maxBalance = maxBalance;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final AutoloadThresholdRestrictions that = (AutoloadThresholdRestrictions) o;
        return minBalance == that.minBalance
                && maxBalance == that.maxBalance;
    }

    public long getMaxBalance() {
        return maxBalance;
    }

    public long getMinBalance() {
        return minBalance;
    }

    @Override
    public int hashCode() {
        return Objects.hash(minBalance, maxBalance);
    }
}
