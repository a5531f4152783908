/*
 * Holds a currency code with a lower and an upper limit as final fields set in the constructor.
 * The values are stored exactly as passed, and nothing here compares the two limits.
 */
package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import java.util.Objects;

/**
 * The upper and lower limits on amounts in a particular currency code.
 */
public class Restrictions {

    private final String currencyCode;
    private final long lowerLimit;
    private final long upperLimit;

    public Restrictions(String currencyCode, long lowerLimit, long upperLimit) {
        this.currencyCode = currencyCode;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final Restrictions that = (Restrictions) o;

        // currencyCode goes through Objects.equals, so two instances with null codes and the same
        // limits are equal; the limits are compared as long values.
        return Objects.equals(currencyCode, that.currencyCode)
                && lowerLimit == that.lowerLimit
                && upperLimit == that.upperLimit;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getLowerLimit() {
        return lowerLimit;
    }

    public long getUpperLimit() {
        return upperLimit;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                currencyCode,
                lowerLimit,
                upperLimit
        );
    }
}
