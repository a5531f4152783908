/*
 * Holds a money amount as an integer scaled by 10,000 and turns it into a double or a currency
 * string in the default locale.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.Serializable
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class Money(
    val value: Int
) {

    fun getAmount(): Double {
        // For example, 12345 gives 1.2345.
        return value / 10_000.0
    }

    fun getMoneyFormattedString(currency: String): String {
        val formatter: NumberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
        formatter.maximumFractionDigits = 2
        try {
            // An unrecognised code throws here, so the formatter keeps the locale's default
            // currency.
            val curr = Currency.getInstance(currency);
            formatter.currency = curr
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return formatter.format(value / 10_000.0)
    }
}
