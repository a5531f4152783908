/*
 * Holds a stored-value amount with its currency code and top-up restrictions in final fields that
 * are set in the constructor and read through getters. equals and hashCode use the same three
 * fields, so instances work as keys in hash-based collections.
 */
package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import java.util.Objects;

/**
 * Represents a 'pot' of stored value: an amount in a currency, with its top-up restrictions.
 */
public class Pot {

    private final long amount;
    private final String currencyCode;
    private final TopUpRestrictions topUpRestrictions;

    public Pot(long amount, String currencyCode, TopUpRestrictions topUpRestrictions) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.topUpRestrictions = topUpRestrictions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Pot pot = (Pot) o;

        // Calls equals on this instance's currencyCode and topUpRestrictions, so both must be
        // non-null here or a NullPointerException is thrown; the other object's fields may be
        // null.
        return amount == pot.amount
                && currencyCode.equals(pot.currencyCode)
                && topUpRestrictions.equals(pot.topUpRestrictions);
    }

    public long getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public TopUpRestrictions getTopUpRestrictions() {
        return topUpRestrictions;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                amount,
                currencyCode,
                topUpRestrictions
        );
    }
}
