/*
 * Runs when the time picker is confirmed. It logs an edit-time dialog event with a positive-button
 * action type. It then builds a calendar from the day on the pager's current page, set to the
 * picker's hour and minute. onConfirm receives that moment as a UtcTime, or null when it is not
 * strictly in the future at minute precision.
 */
package com.cytadex.feature.tripplan.ui.options

import app.analytics2.EventListener2
import android.icu.util.Calendar
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.model.time.UtcTime
import com.cytadex.feature.tripplan.model.TripPlanDay
import kotlinx.collections.immutable.ImmutableList

@OptIn(ExperimentalMaterial3Api::class)
class TripPlanTimePickerConfirmAction(
    private val analytics: EventListener2,
    private val onConfirm: (UtcTime?) -> Unit,
    private val tripPlanDays: ImmutableList<TripPlanDay>,
    private val timePickerState: TimePickerState,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.EDIT_TIME_DIALOG).apply {
            addAttribute(AnalyticsAttributeKey.DIALOG_ACTION_TYPE, "dialog_positive_btn")
        }.build()
            .also(analytics::onEvent)

        val userTime = Calendar.getInstance().apply {
            // tripPlanDays must hold an entry for the pager's current page, or this lookup throws.
            timeInMillis = tripPlanDays[pagerState.currentPage].time
            // Zeroing seconds and milliseconds on both calendars makes the comparison work by
            // whole minutes.
            intArrayOf(Calendar.SECOND, Calendar.MILLISECOND).forEach { set(it, 0) }
            set(Calendar.HOUR_OF_DAY, timePickerState.hour)
            set(Calendar.MINUTE, timePickerState.minute)
        }
        // Example: at 10:15:40 this becomes 10:15:00, so a picked 10:15 today is not later and
        // yields null, while 10:16 is later, differs in MINUTE and is reported.
        val nowTime = Calendar.getInstance().apply {
            intArrayOf(Calendar.SECOND, Calendar.MILLISECOND).forEach { set(it, 0) }
        }

        // The picked time is reported only when it is later than now and differs from now
        // in era, year, day, hour or minute; otherwise null is reported.
        val timeInFutureDay = if (userTime.timeInMillis > nowTime.timeInMillis) {
            intArrayOf(Calendar.ERA, Calendar.YEAR, Calendar.DAY_OF_YEAR, Calendar.HOUR_OF_DAY, Calendar.MINUTE)
                .any { nowTime[it] != userTime[it] }
        } else {
            false
        }
        // The calendar's epoch milliseconds become the UtcTime passed on.
        onConfirm(userTime.timeInMillis.takeIf { timeInFutureDay }?.let(::UtcTime))
    }
}
