/*
 * Formats an app currency amount as localized text. It converts the amount to an ICU
 * CurrencyAmount and formats it with a currency MeasureFormat for the current app locale, which is
 * created once per locale and cached.
 */
package com.cytadex.domain.icu.measure

import android.icu.text.MeasureFormat
import android.icu.util.Currency
import androidx.collection.mutableScatterMapOf
import com.cytadex.util.CurrencyAmount
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.common.util.LocaleUtils
import java.util.Locale

class CurrencyAmountFormatter(

    private val context: GeneratedComponentApplication<*, *, *>
) {

    private val formatCache = mutableScatterMapOf<Locale, MeasureFormat>()

    fun format(currencyAmount: CurrencyAmount): String {
        val measure = android.icu.util.CurrencyAmount(currencyAmount.amount, Currency.getInstance(currencyAmount.currencyCode))
        val locale = LocaleUtils.getLocale(context)
        // The scatter map is not thread-safe, so lookup and insertion hold its lock, while
        // formatting runs after the lock is released.
        return synchronized(formatCache) {
            formatCache.getOrPut(locale) {
                MeasureFormat.getCurrencyFormat(locale)
            }
        }.format(measure)
    }
}
