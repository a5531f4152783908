/*
 * Turns a distance in meters into short localized text in the user's chosen length unit. It reads
 * the current measure system from the repository and converts meters into that system's unit. It
 * then switches to the larger or smaller unit of the same system depending on size, rounds the
 * value and formats it with a short-width MeasureFormat cached per locale.
 */
package com.cytadex.domain.icu.measure

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import androidx.collection.mutableScatterMapOf
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.common.util.LocaleUtils
import com.cytadex.data.icu.measure.MeasureSystemRepository
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlin.math.roundToInt

class FormatDistanceUseCase(
    private val context: GeneratedComponentApplication<*, *, *>,
    private val measureSystemRepository: MeasureSystemRepository,
) {

    private val formatCache = mutableScatterMapOf<Locale, MeasureFormat>()

    suspend fun formatDistance(meters: Float): String {
        // first() takes only the value current at call time.
        val measureSystem = measureSystemRepository.observeMeasureSystem().first()
        val measureUnit = measureSystem.length.getMeasureUnit()

        // Conversion uses 1.09361 yards per meter and 1760 yards per mile, so 1609 m with MILE
        // gives 1609 * 1.09361 / 1760 ≈ 0.9998 miles; any other unit throws IllegalStateException.
        val metersPassed = when (measureUnit) {
            MeasureUnit.METER -> meters
            MeasureUnit.KILOMETER -> meters / 1000.0f
            MeasureUnit.YARD -> meters * 1.09361f
            MeasureUnit.MILE -> meters * 1.09361f / 1760.0f
            else -> error("cannot handle this measure unit")
        }

        // Values of at least one large unit move up and smaller ones move down, so 2500 m becomes
        // 2.5 km and 0.3 km becomes 300 m.
        val (value, unit) = when (measureUnit) {
            MeasureUnit.METER -> {
                if (metersPassed >= 1000.0f) metersPassed / 1000.0f to MeasureUnit.KILOMETER
                else metersPassed to MeasureUnit.METER
            }
            MeasureUnit.KILOMETER -> {
                if (metersPassed >= 1.0f) metersPassed to MeasureUnit.KILOMETER
                else metersPassed * 1000.0f to MeasureUnit.METER
            }
            MeasureUnit.YARD -> {
                if (metersPassed >= 1760.0f) metersPassed / 1760.0f to MeasureUnit.MILE
                else metersPassed to MeasureUnit.YARD
            }
            MeasureUnit.MILE -> {
                if (metersPassed >= 1.0f) metersPassed to MeasureUnit.MILE
                else metersPassed * 1760.0f to MeasureUnit.YARD
            }
            else -> error("cannot handle this measure unit")
        }

        val locale = LocaleUtils.getLocale(context)

        val format = synchronized(formatCache) {
            formatCache.getOrPut(locale) {
                MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT)
            }
        }

        return format.formatMeasures(
            Measure(
                when (unit) {
                    MeasureUnit.KILOMETER,
                        MeasureUnit.MILE -> {
                        // Kilometers and miles above 10 round to whole numbers and otherwise to
                        // one decimal, so 12.6 gives 13 and 2.46 gives 25 / 10 = 2.5.
                        if (value > 10.0f) value.roundToInt()
                        else (value * 10.0f).roundToInt() / 10.0f
                    }
                    else -> {
                        // Meters and yards are truncated, and values above 10 are rounded to the
                        // nearest ten, so 347.8 gives (347 + 5) / 10 * 10 = 350 while 7.9 gives 7.
                        var intValue = value.toInt()
                        if (intValue > 10) intValue = (intValue + 5) / 10 * 10
                        intValue
                    }
                },
                unit
            )
        )
    }
}
