/*
 * Tests CurrencyAmount: format renders an amount for a locale, and plus adds two amounts only when
 * they share one currency, throwing IllegalArgumentException otherwise.
 */
package com.cytadex.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Locale;

public class CurrencyAmountTest {

    @Test
    public void amountsAreFormattedInTheirCurrency() {
        // In the US locale, 2.5 dollars show two decimals as $2.50, while yen show none, as ¥100.
        assertEquals("$2.50", new CurrencyAmount("USD", new BigDecimal("2.5")).format(Locale.US));
        assertEquals("¥100", new CurrencyAmount("JPY", new BigDecimal(100)).format(Locale.US));
        // An unknown price has no currency to format in.
        assertEquals("0", new CurrencyAmount(CurrencyAmount.EMPTY_CODE, BigDecimal.ZERO).format(Locale.US));
    }

    @Test
    public void amountsAddUpInOneCurrency() {
        CurrencyAmount sum = CurrencyAmount.plus(new CurrencyAmount("EUR", new BigDecimal("1.20")), new CurrencyAmount("EUR", new BigDecimal("0.8")));
        // 1.20 plus 0.8 gives 2.00, which equals an amount built from 2, so the decimal scale does
        // not affect the comparison.
        assertEquals(new CurrencyAmount("EUR", new BigDecimal(2)), sum);
    }

    @Test(expected = IllegalArgumentException.class)
    public void amountsInTwoCurrenciesDoNotAdd() {
        CurrencyAmount.plus(new CurrencyAmount("EUR", BigDecimal.ONE), new CurrencyAmount("USD", BigDecimal.ONE));
    }
}
