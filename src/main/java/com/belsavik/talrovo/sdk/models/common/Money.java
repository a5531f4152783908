/*
 * Holds an amount and a currency code as an immutable value that is equal to another only when
 * both fields match. Two instances with the same amount and code are therefore interchangeable as
 * map keys.
 */
package com.belsavik.talrovo.sdk.models.common;

import java.util.Objects;

/**
 * An amount in the minor unit of its currency.
 */
public class Money {

    private final Long amount;
    private final String currencyCode;

    public Money(final Long amount, final String currencyCode) {
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    public Long getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes rather than using instanceof keeps a subclass from equalling a Money.
        // Null fields are compared with Objects.equals.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Money money = (Money) o;
        return Objects.equals(amount, money.amount) && Objects.equals(currencyCode, money.currencyCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(amount, currencyCode);
    }
}
