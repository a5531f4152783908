package calendar

import java.time.DayOfWeek

object DayOfWeekUtils {
    /** Two weeks of days from Monday, so that a whole week can be taken from any day on. */
    val CONSECUTIVE_DAYS: List<DayOfWeek> = DayOfWeek.values().toList() + DayOfWeek.values().toList()
}
