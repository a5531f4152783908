/*
 * Lays out the trip plan time selector. A row shows the time label and toggles a dropdown of quick
 * actions, and a picker dialog appears after a depart or arrive action is chosen.
 * TripPlanTimeSelector owns menuExpanded and hands it to both the row and TimePickerSection. That
 * section owns selectedType and shares it with the menu's click handlers, and the picker's confirm
 * and dismiss callbacks. Helper functions derive the row's visible label and its accessibility
 * description from the TripPlanTime.
 */
package com.cytadex.feature.tripplan.ui.options

import android.text.format.DateUtils
import androidx.compose.animation.core.q1_2
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.feature.tripplan.R
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode
import com.cytadex.feature.tripplan.model.TripPlanDay
import com.cytadex.app.lanlelin.TimeQuickAction as TripPlanTimeQuickAction
import kotlinx.collections.immutable.ImmutableList
import locals.LocalEventListener
import app.theme.CytadexTheme
import feature.tripplan.action.TripPlanContentAction

@Composable
internal fun TimeSelectorRow(
    time: TripPlanTime,
    timeLabel: String,
    menuExpanded: MutableState<Boolean>,
    mode: TripPlanContentUiMode,
    showArrow: Boolean,
) {
    // The theme wrapper is given rippleView = true around the rotating time row.
    CytadexTheme(rippleView = true) {
        TripPlanTimeRotator(showArrow, menuExpanded, mode, time, timeLabel)
    }
}

@Composable
internal fun TimePickerSection(
    time: TripPlanTime,
    options: ImmutableList<TripPlanTimeQuickAction>,
    tripPlanDays: ImmutableList<TripPlanDay>,
    onUiEvent: (TripPlanContentAction) -> Unit,
    menuExpanded: MutableState<Boolean>,
) {
    val analytics = LocalEventListener.current
    // A null type means the picker is hidden; a quick action sets it and the picker's dismiss
    // clears it.
    val selectedType = remember { mutableStateOf<TripPlanTime.Type?>(null) }
    DropdownMenu(
        expanded = menuExpanded.value,
        onDismissRequest = { menuExpanded.value = false },
    ) {
        TimeQuickActionsMenuContent(
            quickActions = options,
            analytics = analytics,
            onUiEvent = onUiEvent,
            menuExpanded = menuExpanded,
            selectedType = selectedType,
        )
    }
    // The time picker is shown once a depart or arrive quick action was chosen.
    if (selectedType.value != null) {
        // Only a user-chosen time seeds the picker; for a now or default time the picker gets
        // null.
        val initialUtcTime = if (!time.isNow() && !time.isDefault) {
            UtcTime(time.getMillis())
        } else {
            null
        }
        // The confirm handler is cached per onUiEvent and cast to the (UtcTime?) -> Unit type the
        // picker expects.
        @Suppress("UNCHECKED_CAST")
        val onConfirmClick = remember(onUiEvent) {
            q1_2(5, selectedType, onUiEvent)
        } as (UtcTime?) -> Unit
        // Dismissing the picker clears selectedType, which removes the picker on the next
        // recomposition.
        TripPlanTimePicker(
            initialUtcTime = initialUtcTime,
            tripPlanDays = tripPlanDays,
            onConfirmClick = onConfirmClick,
            onDismissRequest = { selectedType.value = null },
        )
    }
}

@Composable
fun TripPlanTimeSelector(
    modifier: Modifier,
    time: TripPlanTime,
    timeText: String,
    timeQuickActions: ImmutableList<TripPlanTimeQuickAction>,
    tripPlanDays: ImmutableList<TripPlanDay>,
    contentUiMode: TripPlanContentUiMode,
    onUiEvent: (TripPlanContentAction) -> Unit,
) {
    // The menu starts collapsed and keeps its state across recompositions of this selector.
    val menuExpanded = remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        // The arrow shows only when there is a choice to make: one quick action gives no arrow,
        // two or more show it.
        TimeSelectorRow(time, timeText, menuExpanded, contentUiMode, showArrow = timeQuickActions.size > 1)
        TimePickerSection(
            time = time,
            options = timeQuickActions,
            tripPlanDays = tripPlanDays,
            onUiEvent = onUiEvent,
            menuExpanded = menuExpanded,
        )
    }
}

@Composable
internal fun voiceOverModifier(time: TripPlanTime, timeLabel: String): Modifier {
    // Now and default times get the bare Modifier and so no extra description.
    if (!time.isNow() && !time.isDefault) {
        // The spoken time label is followed by the select-time hint in one description.
        val description = stringResource(R.string.voice_over_tripplan_time, timeLabel) +
            stringResource(R.string.time_picker_select_time)
        return Modifier.semantics(mergeDescendants = false) { contentDescription = description }
    }
    return Modifier
}

@Composable
internal fun timeLabel(time: TripPlanTime, atDay: String): String {
    // Now always shows a fixed label, whatever the time's type.
    if (time.isNow()) {
        return stringResource(R.string.trip_plan_time)
    }
    // For any day other than today the given day text is shown as it is, without a depart or
    // arrive prefix.
    if (!DateUtils.isToday(time.getMillis())) {
        return atDay
    }
    // For today the label depends on the type; LAST uses a fixed string and ignores atDay.
    return when (time.type) {
        TripPlanTime.Type.DEPART -> stringResource(R.string.tripplan_itinerary_depart_picker, atDay)
        TripPlanTime.Type.ARRIVE -> stringResource(R.string.tripplan_itinerary_arrive_picker, atDay)
        TripPlanTime.Type.LAST -> stringResource(R.string.last_available_transit)
    }
}
