/*
 * Formats a weight given in grams in the user's mass unit system, switching to kilograms or pounds
 * once the value is large enough. It takes the current system from the first value of the
 * repository flow, converts and picks the unit, then formats with a short-width MeasureFormat
 * cached per locale.
 */
package com.cytadex.domain.icu.measure

import android.icu.text.MeasureFormat
import android.icu.text.NumberFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit

import androidx.collection.MutableScatterMap as e0_2
import androidx.collection.mutableScatterMapOf

import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.common.util.LocaleUtils
import com.cytadex.core.model.util.MassMeasureUnitSystem
import com.cytadex.data.icu.measure.MeasureSystemRepository

import kotlinx.coroutines.flow.first

import java.util.Locale

class WeightFormatter(
    private val context: GeneratedComponentApplication<*, *, *>,
    private val measureSystemRepository: MeasureSystemRepository,
) {
    private val formatCache: e0_2<Locale, MeasureFormat> = mutableScatterMapOf()

    suspend fun formatWeight(weight: Int): String {
        val unitSystem = measureSystemRepository.observeMeasureSystem().first().mass

        val (value: Number, unit) = when (unitSystem) {
            MassMeasureUnitSystem.GRAM ->
                run {
                    // Below 1000 g the integer is kept as is, while 1500 becomes 1.5 kilograms.
                    if (weight < 1000) {
                        weight to MeasureUnit.GRAM
                    } else {
                        weight / 1000.0 to MeasureUnit.KILOGRAM
                    }
                }
            MassMeasureUnitSystem.OUNCE ->
                run {
                    // 0.035274 ounces per gram: 500 g gives 17.637 oz, which is at least 16, so it
                    // becomes 1.1023 lb and prints as 1.1.
                    val weightInOunces = weight * 0.035274

                    if (weightInOunces < 16) {
                        weightInOunces to MeasureUnit.OUNCE
                    } else {
                        weightInOunces / 16 to MeasureUnit.POUND
                    }
                }
        }

        val locale = LocaleUtils.getLocale(context)
        val format = synchronized(formatCache) {
            formatCache.get(locale) ?: run {
                val numberFormat = NumberFormat.getInstance(locale).also {
                    // A zero minimum drops trailing zeros, so 2000 g prints as 2 kg rather than
                    // 2.00.
                    it.minimumFractionDigits = 0
                    it.maximumFractionDigits = 2
                }
                MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT, numberFormat).also {
                    formatCache.set(locale, it)
                }
            }
        }
        return format.formatMeasures(Measure(value, unit))
    }
}
