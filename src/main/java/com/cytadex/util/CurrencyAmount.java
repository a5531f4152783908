package com.cytadex.util;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * An amount of money in a currency (an ISO 4217 code such as "EUR"). The code "M:Empty" with a
 * zero amount stands for an unknown price; a negative amount stands for a price that is not paid
 * on its own (a leg covered by the fare of another leg). Its text is the amount formatted in the
 * currency for the default locale, e.g. "€2.50".
 */
public final class CurrencyAmount {

    /** The currency code of an unknown price. */
    public static final String EMPTY_CODE = "M:Empty";

    @NonNull
    public final String currencyCode;

    @NonNull
    public final BigDecimal amount;

    public CurrencyAmount(@NonNull String currencyCode, @NonNull BigDecimal amount) {
        this.currencyCode = currencyCode;
        this.amount = amount;
    }

    /** The sum of two amounts in one currency; throws for different currencies. */
    @NonNull
    public static CurrencyAmount plus(@NonNull CurrencyAmount a, @NonNull CurrencyAmount b) {
        if (!a.currencyCode.equals(b.currencyCode)) {
            throw new IllegalArgumentException("Can't add " + b.currencyCode + " to " + a.currencyCode);
        }
        return new CurrencyAmount(a.currencyCode, a.amount.add(b.amount));
    }

    /** The amount formatted in its currency; an unknown price or currency gives the plain amount. */
    @NonNull
    public String format(@NonNull Locale locale) {
        Currency currency;
        try {
            currency = Currency.getInstance(currencyCode);
        } catch (IllegalArgumentException e) {
            return amount.toPlainString();
        }
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        format.setCurrency(currency);
        format.setMaximumFractionDigits(Math.max(currency.getDefaultFractionDigits(), 0));
        format.setMinimumFractionDigits(Math.max(currency.getDefaultFractionDigits(), 0));
        return format.format(amount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CurrencyAmount)) return false;
        CurrencyAmount other = (CurrencyAmount) o;
        return currencyCode.equals(other.currencyCode) && amount.compareTo(other.amount) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * currencyCode.hashCode() + amount.stripTrailingZeros().hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return format(Locale.getDefault());
    }
}
