package com.cytadex.util.time

import android.content.Context

/**
 * The duration text of a span of time, as the leg views show it.
 */
object DurationFormatter {

    /** The time from startMillis to endMillis, formatted as [TimeUtils.formatDuration] formats durations. */
    @JvmStatic
    fun format(context: Context, startMillis: Long, endMillis: Long): String =
        TimeUtils.formatDuration(context, endMillis - startMillis)
}
