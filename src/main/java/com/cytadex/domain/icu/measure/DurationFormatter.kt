/*
 * Splits a Duration into whole days plus the hours, minutes and seconds left over, and formats
 * each part as a short-width localized measure. Each part is returned as a FormattedDurationUnit
 * holding the number, its text and the index range of its digits found by findDigitRange, and the
 * four are grouped in DurationUnits. The MeasureFormat for the current locale is built once per
 * locale and kept in a cache guarded by a lock.
 */
package com.cytadex.domain.icu.measure

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import androidx.collection.mutableScatterMapOf
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.common.util.LocaleUtils
import com.cytadex.domain.icu.measure.DigitRanges.findDigitRange
import java.util.Locale
import kotlin.time.Duration

class DurationFormatter(

    private val context: GeneratedComponentApplication<*, *, *>,
) {

    private val formatCache = mutableScatterMapOf<Locale, MeasureFormat>()

    fun formatDuration(duration: Duration): DurationUnits {
        val days: Long = duration.inWholeDays
        // Because days take the first component, hours stay within 0..23 and minutes and seconds
        // within 0..59; for example, 26 h 5 min 30 s gives days 1, hours 2, minutes 5, seconds 30.
        val hours: Int = duration.toComponents { _, hours, _, _, _ -> hours }
        val minutes: Int = duration.toComponents { _, _, minutes, _, _ -> minutes }
        val seconds: Int = duration.toComponents { _, _, _, seconds, _ -> seconds }
        val nanos: Int = duration.toComponents { _, _, _, _, nanoseconds -> nanoseconds }

        val locale = LocaleUtils.getLocale(context)
        val measureFormat = synchronized(formatCache) {
            formatCache.getOrPut(locale) {
                MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT)
            }
        }
        // Each part is formatted on its own, so a zero part such as 0 hours still gets its own
        // text.
        val daysStr = measureFormat.formatMeasures(Measure(days, MeasureUnit.DAY))
        val hoursStr = measureFormat.formatMeasures(Measure(hours, MeasureUnit.HOUR))
        val minutesStr = measureFormat.formatMeasures(Measure(minutes, MeasureUnit.MINUTE))
        val secondsStr = measureFormat.formatMeasures(Measure(seconds, MeasureUnit.SECOND))

        return DurationUnits(
            days = FormattedDurationUnit(unit = days, text = daysStr, unitIndexRange = daysStr.findDigitRange()),
            hours = FormattedDurationUnit(unit = hours.toLong(), text = hoursStr, unitIndexRange = hoursStr.findDigitRange()),
            minutes = FormattedDurationUnit(unit = minutes.toLong(), text = minutesStr, unitIndexRange = minutesStr.findDigitRange()),
            seconds = FormattedDurationUnit(unit = seconds.toLong(), text = secondsStr, unitIndexRange = secondsStr.findDigitRange())
        )
    }
}
