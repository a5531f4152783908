package com.belsavik.talrovo.sdk.helpers;

import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Formats a price in its currency for the device's locale, e.g. 150 GBP as "£1.50". A missing
 * price gives an empty text.
 */
public class PriceFormatter {

    public String format(final Price price) {
        if (price == null || price.getAmount() == null || price.getCurrencyCode() == null) {
            return "";
        }
        final Currency currency = Currency.getInstance(price.getCurrencyCode());
        final NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(currency);
        final int digits = Math.max(currency.getDefaultFractionDigits(), 0);
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        return format.format(BigDecimal.valueOf(price.getAmount(), digits));
    }
}
