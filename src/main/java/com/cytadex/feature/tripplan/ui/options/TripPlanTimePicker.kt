/*
 * Provides a dialog for choosing a trip time: a clock picker sets the hour and minute, and a paged
 * day strip chooses which trip day they apply to. TripPlanTimePicker seeds both from the incoming
 * time and opens the pager on the day that shares that time's calendar day. On confirm it takes
 * the selected day's instant, overwrites its hour and minute, and reports the result as a UtcTime.
 * TripPlanDayPicker holds no state of its own: it drives the pager state it is given through the
 * caller's coroutine scope.
 */
package com.cytadex.feature.tripplan.ui.options

import android.icu.util.Calendar
import android.text.format.DateUtils
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import buttons.AppIconButton
import buttons.AppTextButton
import com.cytadex.core.design.component.picker.TimePicker
import com.cytadex.core.model.time.UtcTime
import com.cytadex.feature.tripplan.R
import com.cytadex.feature.tripplan.model.TripPlanDay
import dialogs.AlertDialog
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import locals.LocalEventReporter

@Composable
fun TripPlanDayPicker(
    scope: CoroutineScope,
    dayPickerState: PagerState,
    days: ImmutableList<TripPlanDay>
) {
    val previousDay = stringResource(R.string.voice_over_previous_day)
    val nextDay = stringResource(R.string.voice_over_next_day)
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The button is enabled only while the pager can scroll backward, so on the first day it
        // is disabled rather than asking for page -1.
        AppIconButton(
            onClick = { scope.launch { dayPickerState.animateScrollToPage(dayPickerState.currentPage - 1) } },
            modifier = Modifier.semantics { contentDescription = previousDay },
            enabled = dayPickerState.canScrollBackward
        ) {
            // The icon has no description because the enclosing button's semantics already carries
            // the spoken label.
            Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
        }
        // Each page shows days[page] as a localized weekday and date. The page count comes from
        // the pager state, so it must not exceed days.size or indexing would throw.
        HorizontalPager(state = dayPickerState, modifier = Modifier.weight(1f)) { page ->
            Text(
                text = DateUtils.formatDateTime(
                    LocalContext.current,
                    days[page].time,
                    DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE
                )
            )
        }
        AppIconButton(
            onClick = { scope.launch { dayPickerState.animateScrollToPage(dayPickerState.currentPage + 1) } },
            modifier = Modifier.semantics { contentDescription = nextDay },
            enabled = dayPickerState.canScrollForward
        ) {
            Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TripPlanTimePicker(
    time: UtcTime?,
    days: ImmutableList<TripPlanDay>,
    onTimeSelected: (UtcTime) -> Unit,
    onDismiss: () -> Unit
) {
    // The reporter is read here because a CompositionLocal can't be read inside the click lambdas.
    val eventReporter = LocalEventReporter.current
    // Calendar.getInstance uses the default time zone, so the hour and minute below are local
    // clock values. With a null time the picker starts at the current moment.
    val picker = Calendar.getInstance()
    if (time != null) picker.timeInMillis = time.millis
    val scope = rememberCoroutineScope()
    // The initial hour and minute apply only on first composition; after that the state keeps the
    // user's edits.
    val timePickerState = rememberTimePickerState(
        initialHour = picker.get(Calendar.HOUR_OF_DAY),
        initialMinute = picker.get(Calendar.MINUTE)
    )
    // One Calendar is reused for the search, and its time is reset for each day before the
    // comparison.
    val dayCalendar = Calendar.getInstance()
    // Index of the day that falls on the same calendar day as the picked time
    val idx = days.indexOfFirst { day ->
        dayCalendar.timeInMillis = day.time
        // ERA, YEAR and DAY_OF_YEAR together pick out one local calendar day, whatever the time of
        // day. When no day matches, indexOfFirst returns -1 and coerceAtLeast(0) turns that into
        // the first page.
        intArrayOf(Calendar.ERA, Calendar.YEAR, Calendar.DAY_OF_YEAR).all { field ->
            dayCalendar.get(field) == picker.get(field)
        }
    }.coerceAtLeast(0)
    // The page count is days.size, which keeps days[page] in range. initialPage is read only when
    // the state is first remembered.
    val dayPickerState = rememberPagerState(initialPage = idx) { days.size }
    // On confirm, the selected day supplies the date, then the hour and minute are overwritten.
    // For example, a day at local midnight with 14:30 picked gives 14:30 on that day. Seconds and
    // milliseconds stay as they were in that day's time. If days is empty, today's date is used
    // instead.
    AlertDialog(
        onDismissRequest = onDismiss,
        content = {
            TimePicker(state = timePickerState)
            TripPlanDayPicker(scope, dayPickerState, days)
        },
        confirmButton = {
            AppTextButton(
                onClick = {
                    eventReporter.reportClick()
                    val selected = Calendar.getInstance()
                    days.getOrNull(dayPickerState.currentPage)?.let { selected.timeInMillis = it.time }
                    selected.set(Calendar.HOUR_OF_DAY, timePickerState.hour)
                    selected.set(Calendar.MINUTE, timePickerState.minute)
                    onTimeSelected(UtcTime(selected.timeInMillis))
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                // The labels use the platform's built-in ok and cancel strings, so they follow the
                // system language.
                Text(text = stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            AppTextButton(
                onClick = {
                    eventReporter.reportClick()
                    onDismiss()
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                // Cancel reports the click just as confirm does, but it only dismisses and passes
                // no time back.
                Text(text = stringResource(android.R.string.cancel))
            }
        }
    )
}
