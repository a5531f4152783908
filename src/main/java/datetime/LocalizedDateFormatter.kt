/*
 * Turns a DateSkeleton into a locale-specific formatter and formats epoch milliseconds with it.
 * The constructor rewrites the skeleton text once, resolving the flexible 'j' hour field from the
 * system 12/24-hour setting or, failing that, from the locale's own hour pattern. It then keeps
 * the resulting PatternFormatter, and formatMillis reuses that formatter's dateFormat on every
 * call.
 */
package datetime

import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.os.Build
import android.provider.Settings
import com.cytadex.app.GeneratedComponentApplication
import java.text.FieldPosition
import java.util.Calendar
import java.util.Locale

@Suppress("SpellCheckingInspection")
class LocalizedDateFormatter(
    context: GeneratedComponentApplication,
    options: DateSkeleton,
    locale: Locale
) {

    val formatter: PatternFormatter

    init {
        var dateSkeleton = options.toString()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            // The "B" pattern field is dropped on API 28 and below.
            dateSkeleton = dateSkeleton.replace("B", "")
        }
        if (dateSkeleton.contains('j')) {
            // If the locale's preferred hour field ('j') is requested, check the system setting.
            val hourSetting = Settings.System.getString(context.contentResolver, Settings.System.TIME_12_24)
            // For example, "MMMdjm" becomes "MMMdhm" under "12" and "MMMdHm" under "24"; any other
            // value, null included, takes the locale branch.
            when (hourSetting) {
                "12" -> dateSkeleton = dateSkeleton.replace('j', 'h')
                "24" -> dateSkeleton = dateSkeleton.replace('j', 'H') // uppercase h
                else -> {
                    // Otherwise fall back to the locale's preferred hour pattern
                    val bestFormat = DateFormat.getInstanceForSkeleton("jm", locale)
                    val pattern = if (bestFormat is SimpleDateFormat) bestFormat.toPattern() else android.text.format.DateFormat.getBestDateTimePattern(locale, "jm")
                    // A locale pattern like "h:mm a" has no 'H', so 'j' becomes 'h'; with "HH:mm"
                    // the skeleton keeps its 'j'.
                    if (!pattern.contains('H')) {
                        // Locale uses a 12-hour clock
                        dateSkeleton.replace("a", "")
                        dateSkeleton = dateSkeleton.replace('j', 'h')
                    }
                }
            }
        }
        formatter = PatternFormatter(dateSkeleton, locale)
    }

    fun formatMillis(millis: Long): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = millis
        val patternFormatter = formatter
        val stringBuffer = StringBuffer()
        // The ICU calendar takes the zone id of the default java.util.Calendar and the formatter's
        // locale. It is set on the shared dateFormat before each format, so output follows the
        // current default zone.
        val icuCal = android.icu.util.Calendar.getInstance(
            TimeZone.getTimeZone(cal.timeZone.id),
            patternFormatter.locale
        )
        val icuDateFormat = patternFormatter.dateFormat
        icuDateFormat.setCalendar(icuCal)
        icuDateFormat.format(cal.timeInMillis, stringBuffer, FieldPosition(0))
        return stringBuffer.toString()
    }
}
