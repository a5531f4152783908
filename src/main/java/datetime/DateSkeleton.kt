/*
 * Models a date-time skeleton as a set of per-field option objects, each field type exposing a few
 * shared constants. Only the month, week-day, day, hour and minute options carry a pattern string.
 * toString joins those five in that fixed order to form the skeleton text; the other fields are
 * held but add nothing to it.
 */
package datetime

import java.util.regex.Pattern

class DateSkeleton(
    val era: Era,
    val year: Year,
    val month: Month,
    val day: Day,
    val weekDay: WeekDay,
    val period: Period,
    val hour: Hour,
    val minute: Minute,
    val second: Second,
    val fractionalSecond: FractionalSecond,
    val timezone: TimeZone
) {

    class Period {
        companion object {
            val ABBREVIATED = Period()
        }
    }

    class Era {
        companion object {
            val ABBREVIATED = Era()
        }
    }

    class FractionalSecond {
        companion object {
            val ALL_DEGITS = FractionalSecond()
        }
    }

    class TimeZone {
        companion object {
            val GENERIC_TIME_ABBREVIATED = TimeZone()
        }
    }

    class Second {
        companion object {
            val NUMERIC = Second()
        }
    }

    /**
     * EMPTY constants have an empty pattern, so choosing one drops that field from the skeleton
     * string.
     */
    class Minute(val pattern: String) {
        companion object {
            val NUMERIC = Minute("m")
            val EMPTY = Minute("")
        }
    }

    class Hour(val pattern: String) {
        companion object {
            val NUMERIC = Hour("j")
            val EMPTY = Hour("")
        }
    }

    class WeekDay(val pattern: String) {
        companion object {
            val ABBREVIATED = WeekDay("E")
            val EMPTY = WeekDay("")
        }
    }

    class Day(val pattern: String) {
        companion object {
            val NUMERIC = Day("d")
            val EMPTY = Day("")
        }
    }

    class Month(val pattern: String) {
        companion object {
            val ABBREVIATED = Month("MMM")
            val EMPTY = Month("")
        }
    }

    class Year {
        companion object {
            val NUMERIC = Year()
        }
    }

    class Literal

    /**
     * For example, Month.ABBREVIATED, WeekDay.EMPTY, Day.NUMERIC, Hour.NUMERIC and Minute.NUMERIC
     * give "MMMdjm".
     */
    override fun toString(): String {
        return month.pattern + weekDay.pattern + day.pattern + hour.pattern + minute.pattern
    }

    companion object {
        /**
         * Each alternative captures a run of one pattern letter in its own group, so the matching
         * group index tells which field a run like "MMM" belongs to.
         */
        val DATE = Pattern.compile("(G+)|(y+)|(M+)|(d+)|(E+)|(a+)|(B+)|(j+)|(h+)|(H+)|(m+)|(s+)|(S+)|(z+)|(O+)|(v+)")
        private val TAG = Literal::class.simpleName
    }
}
