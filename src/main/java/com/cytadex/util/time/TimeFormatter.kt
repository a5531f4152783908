/*
 * Turns scheduled or predicted Time values into TimeText display pieces: an optional tinted icon,
 * label, text, units and description. formatTimeText handles a single time and shows a frequency
 * interval first when one is present. formatTimesText joins a list of times into one
 * comma-separated string. Both classify a time as NOW, RELATIVE or ABSOLUTE through the span
 * system and isRelativeTime. Both render each arrival through formatArrival and color each
 * rendered piece with applyTypeColor, using the theme color of its presentation type.
 */
package com.cytadex.util.time

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import app.resources7.DrawableIds as DrawableRes
import app.core.IntegerResources
import app.core.StringIds
import app.image.BitmapLoader
import app.util.ThemeAttrUtils
import java.util.concurrent.TimeUnit

/**
 * Has no mutable fields, so every call works only from its arguments and spanSystem. spanSystem
 * decides what counts as now and formats minute spans and their units.
 */
class TimeFormatter(
    val spanSystem: MinutesSpanFormatter.SpanSystem
) {

    /**
     * Holds the pieces of text for one time display. Only text is required, and any other part may
     * be null when it does not apply, such as units for an absolute time.
     */
    data class TimeText(
        val icon: Drawable?,
        val label: CharSequence?,
        val timeType: TimeType?,
        val text: CharSequence,
        val units: CharSequence?,
        val description: String?
    ) {
        /**
         * Convenience form for text-only results, which leaves icon and description null.
         */
        constructor(label: String? = null, timeType: TimeType? = null, text: CharSequence, units: CharSequence? = null) :
            this(null, label, timeType, text, units, null)
    }

    enum class TimeType {
        NOW, FREQUENCY, RELATIVE, ABSOLUTE
    }

    fun formatTimesText(context: Context, currentTimeLocal: Long, times: List<Time>): TimeText {
        // An empty list gives a bare not-available text with no icon, type or units.
        if (times.isEmpty()) {
            return TimeText(text = context.getString(StringIds.units_time_na))
        }
        var timeIcon: Drawable? = null
        var timeType: TimeType? = null
        // minutesDiff is reassigned on every pass of the fold, so afterwards it holds the
        // difference for the last time, which the units step below relies on.
        var minutesDiff = 0L
        val spanSystem : MinutesSpanFormatter.SpanSystem = spanSystem
        val text = times.foldIndexed(SpannableStringBuilder()) {index, builder, time ->
            val timeLocal = time.getTimeMillis()
            minutesDiff = TimeUtils.minutesBetween(currentTimeLocal, timeLocal)
            val timePresentationType = TimeUtils.getPresentationType(time)
            // The icon and the type come from the first time only, and later times only add text.
            if (index == 0) {
                // A traffic delay replaces the type's own icon with the animated delay drawable,
                // tinted in the same color. Without a presentation type there is no icon, even
                // when the time is delayed.
                timeIcon = when {
                    TimeUtils.hasTrafficDelay(time) && timePresentationType != null -> {
                        BitmapLoader.getTintedDrawable(context,
                            DrawableRes.anim_traffic_delay,
                            timePresentationType.getPrimaryColorAttrId()
                        )
                    }
                    timePresentationType != null -> {
                        BitmapLoader.getTintedDrawable(context,
                            timePresentationType.getIconResId(),
                            timePresentationType.getPrimaryColorAttrId()
                        )
                    }
                    else -> null
                }
                // NOW is tested first, so a time inside the now window is typed NOW even when it
                // would also count as relative.
                timeType = when {
                    spanSystem.isNow(minutesDiff) -> TimeType.NOW
                    isRelativeTime(minutesDiff, context, time) -> TimeType.RELATIVE
                    else -> TimeType.ABSOLUTE
                }
            }
            // Separate consecutive times with a comma
            if (builder.isNotEmpty()) {
                // The separator is appended before the arrival, and applyTypeColor colors only the
                // trailing arrival, so the comma stays uncolored.
                builder.append(", ")
            }
            val timeArrival: CharSequence = formatArrival(minutesDiff, context, time)
            builder.append(timeArrival)
            // The span covers exactly the last timeArrival.length characters, which are the ones
            // just appended.
            applyTypeColor(context, timePresentationType, builder, timeArrival)
            return@foldIndexed builder
        }

        // Units come from the last time: when it is canceled or absolute, the result has no units
        // even if earlier times were relative.
        val lastTime = times.last()
        val units: CharSequence? = when {
            Time.Status.CANCELED == lastTime.status -> null
            isRelativeTime(minutesDiff, context, lastTime) -> {
                spanSystem.getSpanUnit(context, minutesDiff)
            }
            else -> null
        }
        return TimeText(
            icon = timeIcon,
            label = null,
            timeType = timeType,
            text = text,
            units = units,
            description = null
        )
    }

    /**
     * Canceled times always use the canceled format, whatever their distance. Times inside the
     * relative window show a minute span. Everything else, including past times with a negative
     * difference, shows the clock time.
     */
    fun formatArrival(minutesDiff: Long, context: Context, time: Time): CharSequence {
        return when {
            Time.Status.CANCELED == time.status -> {
                TimeUtils.formatCanceledArrival(context, time.getTimeMillis())
            }
            isRelativeTime(minutesDiff, context, time) -> {
                spanSystem.formatSpan(context, minutesDiff)
            }
            else -> {
                TimeUtils.formatTime(context, time.getTimeMillis())
            }
        }
    }

    /**
     * Single-time counterpart of formatTimesText that also handles frequency-based times. It adds
     * a day label when the time is not today and a description taken from the presentation type.
     */
    fun formatTimeText(currentTimeLocal: Long, context: Context, time: Time?): TimeText {
            if (time == null) {
                return TimeText(text = context.getString(StringIds.units_time_na))
            }

            val frequency = time.frequency
            if (frequency != null) {
                // The interval bounds are in seconds and are converted with truncation, so 90 to
                // 600 seconds becomes 1 to 10 minutes.
                val interval = frequency.intervalRange
                val min = TimeUnit.SECONDS.toMinutes(interval.min.toLong())
                val max = TimeUnit.SECONDS.toMinutes(interval.max.toLong())
                // Proceeds only when 0 <= min <= max. A negative minimum or a reversed range falls
                // through, and the time is then formatted from its timestamp.
                if (min in 0..max) {
                    // The range check already ensures min <= max, so this branch runs only when
                    // both are equal and gives a single span; otherwise both ends fill the
                    // time_range string.
                    val timeText: CharSequence = if (max <= min) {
                        spanSystem.formatSpan(context, min)
                    } else {
                        context.getString(StringIds.time_range, spanSystem.formatSpan(context, min), spanSystem.formatSpan(context, max))
                    }
                    // Units are chosen from the lower bound min, and the fixed label comes from
                    // time_display_every.
                    return TimeText(
                        icon = null,
                        timeType = TimeType.FREQUENCY,
                        text = timeText,
                        units = spanSystem.getSpanUnit(context, min),
                        label = context.getString(StringIds.time_display_every),
                        description = null
                    )
                }
            }

            val minutesDiff: Long = TimeUtils.minutesBetween(currentTimeLocal, time.getTimeMillis())
            val timePresentationType: TimePresentationType? = TimeUtils.getPresentationType(time)
            val timeIcon: Drawable? = when {
                TimeUtils.hasTrafficDelay(time) && timePresentationType != null -> {
                    BitmapLoader.getTintedDrawable(
                        context, DrawableRes.anim_traffic_delay,
                        timePresentationType.getPrimaryColorAttrId()
                    )
                }
                timePresentationType != null -> {
                    BitmapLoader.getTintedDrawable(
                        context, timePresentationType.getIconResId(),
                        timePresentationType.getPrimaryColorAttrId()
                    )
                }
                else -> null
            }
            // The day label is set only for times that fall outside today.
            val abbrevDay: String? =
                if (!TimeUtils.isToday(time.getTimeMillis())) {
                    TimeUtils.formatAbbrevDay(context, time.getTimeMillis())
                } else {
                    null
                }
            val isNow = spanSystem.isNow(minutesDiff)
            val timeType = when {
                isNow -> TimeType.NOW
                isRelativeTime(minutesDiff, context, time) -> TimeType.RELATIVE
                else -> TimeType.ABSOLUTE
            }
            // Wrapping the arrival in a SpannableString lets the whole text serve as both
            // spannable and element, so applyTypeColor colors all of it.
            val timeArrival: CharSequence = formatArrival(minutesDiff, context, time)
            val timeText: Spannable = SpannableString(timeArrival)
            applyTypeColor(context, timePresentationType, timeText, timeText)
            // Canceled and absolute times get no units, while relative ones take the unit that
            // matches minutesDiff.
            val units = when {
                Time.Status.CANCELED == time.status -> null
                isRelativeTime(minutesDiff, context, time) -> {
                    spanSystem.getSpanUnit(context, minutesDiff)
                }
                else -> null
            }
            // A text resource id of 0 means the type has no description, so description stays null
            // instead of getString being called with 0.
            val timeLabel = timePresentationType
                ?.takeIf { it.getTextResId() != 0 }
                ?.let { context.getString(it.getTextResId()) }

            return TimeText(
                icon = timeIcon,
                label = abbrevDay,
                timeType = timeType,
                text = timeText,
                units = units,
                description = timeLabel
            )
    }

    /**
     * Helpers that do not touch spanSystem, so they work without an instance.
     */
    companion object {

        /**
         * Returns whether the arrival time should be relative or absolute
         *
         * @return True if the time should be relative, false otherwise
         */
        fun isRelativeTime(minutesDiff: Long, context: Context, time: Time): Boolean {
            // The window includes both ends. For example, with a threshold resource of 60,
            // differences 0 through 60 are relative, while -1 and 61 are absolute.
            // forceAbsoluteTime overrides the window.
            return minutesDiff in 0..context.resources.getInteger(IntegerResources.absoluteTimeThresholdInMinutes) &&
                !time.forceAbsoluteTime
        }

        /**
         * Apply a color span to a [android.text.Spannable] element using a
         * [TimePresentationType] in order to retrieve the color.
         *
         * @param context The context which will be used to retrieve the correct color.
         * @param type The [com.cytadex.util.time.TimePresentationType] which will be used.
         * @param spannable The main spannable element.
         * @param element The trailing part of the spannable we want to color.
         */
        fun applyTypeColor(context: Context, type: TimePresentationType?, spannable: Spannable, element: CharSequence) {
            // A null type leaves the text uncolored.
            if (type != null) {
                // The data field of the resolved TypedValue is used directly as the color int.
                val data = ThemeAttrUtils.resolveTypedValue(context, type.getPrimaryColorAttrId()).data
                val elementIndexEnd = spannable.length
                // The element is taken to be the tail of spannable, so it must be appended before
                // this call. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at the span's edges from
                // taking on the color.
                val elementIndexStart = elementIndexEnd - element.length
                spannable.setSpan(ForegroundColorSpan(data), elementIndexStart, elementIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
