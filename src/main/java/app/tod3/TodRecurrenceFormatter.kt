/*
 * Turns an optional shuttle subscription enrollment into confirmation data: readable weekday names
 * or sorted numeric day values. Only weekly enrollments carry days, so any other kind, including
 * null, falls back to the not-recurring text or to null.
 */
package app.tod3

import app.util.CompatUtils
import com.cytadex.app.tod.shuttle.booking.TodShuttleBookingConfirmationActivity
import com.cytadex.app.tod.shuttle.model.TodSubscriptionEnroll
import com.cytadex.app.tod.shuttle.model.TodWeeklySubscriptionEnroll
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.common.MVDayOfWeek
import com.telmezo.cytadex.protocol.tod.passenger.MVTodDaysOfWeek
import java.time.format.TextStyle

class TodRecurrenceFormatter {
    companion object {
        @JvmStatic
        fun getRecurrenceText(context: TodShuttleBookingConfirmationActivity, enroll: TodSubscriptionEnroll?): String {
            if (enroll !is TodWeeklySubscriptionEnroll) return context.getString(R.string.tod_shuttle_confirmation_not_recurring)
            val selectedDays = enroll.selectedDays.days

            // A weekly enrollment with no selected days also reads as not recurring.
            return if (selectedDays.isEmpty()) {
                context.getString(R.string.tod_shuttle_confirmation_not_recurring)
            } else {
                val locale = CompatUtils.getLocale(context.resources.configuration)
                // Names use the configuration's locale and the default ", " separator, giving for
                // example "Monday, Wednesday".
                selectedDays.joinToString {
                    it.getDisplayName(TextStyle.FULL, locale)
                }
            }
        }

        @JvmStatic
        fun getIncludedDayValues(enroll: TodSubscriptionEnroll?): List<Int>? {
            if (enroll !is TodWeeklySubscriptionEnroll) return null
            val includedDays = MVTodDaysOfWeek(
                enroll.selectedDays.days.mapTo(HashSet()) { MVDayOfWeek.valueOf(it.name) }
            ).includedDays
            // Sorting makes the order independent of how the set iterates.
            return includedDays.map { it.value }.sorted()
        }
    }
}
