/*
 * Formats a minute count as a short-width ICU measure in the current locale. One MeasureFormat is
 * built per locale on first use and kept in a map for later calls.
 */
package com.cytadex.domain.icu.measure

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit

import androidx.collection.MutableScatterMap as e0_2
import androidx.collection.mutableScatterMapOf

import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.common.util.LocaleUtils

import java.util.Locale

/** Formats minutes using short measure units. */
class ShortMinutesFormatter(private val context: GeneratedComponentApplication<*, *, *>) {

    private val formatCache: e0_2<Locale, MeasureFormat> = mutableScatterMapOf()

    fun formatMinutes(minutes: Long): String {
        val locale = LocaleUtils.getLocale(context)
        // The lock covers only the lookup and insert, so two concurrent calls cannot both write
        // the map at once; formatting runs after it is released.
        return synchronized(formatCache) {
            formatCache.get(locale) ?: MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT).also { formatCache.set(locale, it) }
        }
            .formatMeasures(Measure(minutes, MeasureUnit.MINUTE))
    }
}
