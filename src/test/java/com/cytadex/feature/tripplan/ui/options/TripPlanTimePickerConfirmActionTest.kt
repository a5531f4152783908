/*
 * Builds a two-day list from today's local midnight and the next day's, then confirms a 00:00 time
 * on each page. On page 1 the time lands at tomorrow's midnight, later than now, and is reported
 * as that instant. On page 0 it gives today's midnight, which has already passed, and is reported
 * as null.
 */
package com.cytadex.feature.tripplan.ui.options

import android.icu.util.Calendar
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import app.analytics2.EventListener2
import com.cytadex.core.model.time.UtcTime
import com.cytadex.feature.tripplan.model.TripPlanDay
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TripPlanTimePickerConfirmActionTest {

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun thePickedDayAndTimeAreReportedOnlyWhenLaterThanNow() {
        val today = Calendar.getInstance().apply {
            // Clearing hour, minute, second and millisecond puts the day at local midnight, the
            // same 00:00 that TimePickerState(0, 0, true) holds.
            intArrayOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND).forEach { set(it, 0) }
        }
        // Cloned, so adding a day leaves today unchanged.
        val tomorrow = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }
        val days = persistentListOf(TripPlanDay(today.timeInMillis, "Today"), TripPlanDay(tomorrow.timeInMillis, "Tomorrow"))
        val confirmed = mutableListOf<UtcTime?>()
        // The pager's starting page picks the day; each call builds and runs its own action.
        fun confirm(page: Int) = TripPlanTimePickerConfirmAction(
            EventListener2 { }, { confirmed += it }, days, TimePickerState(0, 0, true), PagerState(page) { days.size },
        )()

        // Tomorrow at 00:00 is always after now, so this one is reported.
        confirm(1)
        // Today at 00:00 is never later than now, so the expected report is null.
        confirm(0)

        // The order of the list follows the order of the calls: tomorrow's instant, then null.
        assertEquals(listOf(UtcTime(tomorrow.timeInMillis), null), confirmed)
    }
}
