/*
 * Immutable request body for changing an autoload: a Money threshold, a Money amount and a status
 * string. Any field may be null, and equality and hashing use the null-safe Objects helpers, so
 * two bodies with the same present values and the same null fields are equal.
 */
package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import com.belsavik.talrovo.sdk.models.common.Money;

import java.util.Objects;

public class AutoloadUpdateRequestBody {

    private final Money threshold;
    private final Money amount;
    private final String status;

    public AutoloadUpdateRequestBody(Money threshold, Money amount, String status) {
        this.threshold = threshold;
        this.amount = amount;
        this.status = status;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final AutoloadUpdateRequestBody that = (AutoloadUpdateRequestBody) o;
        // Each field goes through Objects.equals, so a body that leaves status null matches only
        // another with null status.
        return Objects.equals(threshold, that.threshold)
                && Objects.equals(amount, that.amount)
                && Objects.equals(status, that.status);
    }

    public Money getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public Money getThreshold() {
        return threshold;
    }

    @Override
    public int hashCode() {
        return Objects.hash(threshold, amount, status);
    }
}
