/*
 * Immutable request for creating an autoload, holding a Money threshold and a Money amount; either
 * may be null, and equality and hashing cover the pair null-safely.
 */
package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import com.belsavik.talrovo.sdk.models.common.Money;

import java.util.Objects;

public class CreateAutoloadRequest {

    private final Money threshold;
    private final Money amount;

    /**
     * The two Money values are kept by reference, so if Money is mutable, later changes to those
     * objects show through the getters.
     */
    public CreateAutoloadRequest(Money threshold, Money amount) {
        this.threshold = threshold;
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
        final CreateAutoloadRequest that = (CreateAutoloadRequest) o;
        return Objects.equals(threshold, that.threshold) && Objects.equals(amount, that.amount);
    }

    public Money getAmount() {
        return amount;
    }

    public Money getThreshold() {
        return threshold;
    }

    @Override
    public int hashCode() {
        return Objects.hash(threshold, amount);
    }
}
