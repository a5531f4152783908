/*
 * Builds the ticket's effective-duration disclaimer text. It splits effectiveDurationMillis into
 * days, hours, minutes and seconds with a shared TimeDurationUtils, turns each non-zero part into
 * a plural string and joins them with commas. The duration is combined with expiryDate in short
 * locale date-time form.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.components

import android.content.res.Resources
import com.belsavik.talrovo.sdk.R
import com.belsavik.talrovo.sdk.helpers.TimeDurationUtils
import com.belsavik.talrovo.sdk.models.ticket.UsagePeriodInfo
import java.text.DateFormat
import java.util.Date

internal fun UsagePeriodInfo.getDurationWarningText(
    resources: Resources,
): String = run {
    val timer = effectiveDurationMillis
    val days = timeDurationUtils.getDaysFromMilliseconds(timer)
    val hours = timeDurationUtils.getHoursFromMillisecondsThatAreNotADay(timer)
    val minutes = timeDurationUtils.getMinutesFromMillisecondsThatAreNotAnHour(timer)
    val seconds = timeDurationUtils.getSecondsFromMillisecondsThatAreNotAMinute(timer)

    val stringBuilder = StringBuilder()
    // A comma follows a part only when a later non-zero part exists. For example, 1 day, 0 hours
    // and 5 minutes produces the days string, ", " and then the minutes string.
    if (days > 0) {
        stringBuilder.append(
            resources.getQuantityString(R.plurals.com_belsavik_talrovo_sdk_days, days, days),
        )
        if (minutes > 0 || hours > 0) {
            stringBuilder.append(", ")
        }
    }
    if (hours > 0) {
        stringBuilder.append(
            resources.getQuantityString(R.plurals.com_belsavik_talrovo_sdk_hours, hours, hours),
        )
        if (minutes > 0) {
            stringBuilder.append(", ")
        }
    }
    if (minutes > 0) {
        stringBuilder.append(
            resources.getQuantityString(
                R.plurals.com_belsavik_talrovo_sdk_minutes,
                minutes,
                minutes,
            ),
        )
    }

    var timeString = stringBuilder.toString()
    // Seconds are never appended. When they are the only non-zero part, for example 45000 ms, the
    // empty builder is replaced by the "a few seconds" string. When every part is zero, timeString
    // stays empty.
    if (seconds > 0 && days == 0 && hours == 0 && minutes == 0) {
        timeString = resources.getString(R.string.com_belsavik_talrovo_sdk_a_few_seconds)
    }

    resources.getString(
        R.string.com_belsavik_talrovo_sdk_ticket_effective_duration_disclaimer,
        timeString,
        expiryDate.formatDateTime(),
    )
}

/**
 * The getter builds a new DateFormat on every read, so no instance is shared between calls.
 */
private val dateTimeFormat: DateFormat
    get() = DateFormat.getDateTimeInstance(
        DateFormat.SHORT,
        DateFormat.SHORT,
    )

private fun Date.formatDateTime(): String {
    return dateTimeFormat.format(this)
}

private val timeDurationUtils = TimeDurationUtils()
