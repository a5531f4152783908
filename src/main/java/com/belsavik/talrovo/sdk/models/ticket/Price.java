/*
 * Holds a currency code and an Integer amount as an immutable value, equal to another Price only
 * when both fields match, nulls included.
 */
package com.belsavik.talrovo.sdk.models.ticket;

import java.util.Objects;

/**
 * An amount in the minor unit of its currency (e.g. 150 GBP pence).
 */
public class Price {

    private final String currencyCode;
    private final Integer amount;

    public Price(final String currencyCode, final Integer amount) {
        this.currencyCode = currencyCode;
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Integer getAmount() {
        return amount;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            // The class check means a Price never equals a Money or a subclass, even with the same
            // amount and currency.
            return false;
        }
        final Price price = (Price) o;
        return Objects.equals(currencyCode, price.currencyCode) && Objects.equals(amount, price.amount);
    }

    @Override
    public int hashCode() {
        // The hash is built from the same two fields as equals, so equal prices hash alike.
        return Objects.hash(currencyCode, amount);
    }
}
