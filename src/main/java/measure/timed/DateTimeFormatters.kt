package measure.timed

import android.content.Context
import android.text.format.DateUtils
import com.cytadex.core.common.util.LocaleUtils
import java.text.DateFormat

/** The day names and full date-times of the trip plan's time options, in the user's locale. */
class DateTimeFormatters(context: Context) {

    val dayFormatter = DayFormatter(context)

    /** A day with its clock time (Dec 16, 2026, 8:10 PM). */
    val timeFormatter: DateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, LocaleUtils.getLocale(context))
}

/** Names a day relative to today (Today, Tomorrow), else by its date. */
class DayFormatter(val context: Context) {

    val relativeDayFormatter = RelativeDayFormatter()

    val dateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, LocaleUtils.getLocale(context))
}

class RelativeDayFormatter {
    fun format(millis: Long): String =
        DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString()
}
