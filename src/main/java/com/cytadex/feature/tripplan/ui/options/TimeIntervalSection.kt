/*
 * Builds the pill-shaped time-interval control for the trip plan. It turns the interval in minutes
 * into an earlier label and a later label, then passes them with the day list, the flags, the
 * content mode and the event callback to TimeIntervalContent inside a surface whose corners are
 * rounded to 50 percent.
 */
package com.cytadex.feature.tripplan.ui.options

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cytadex.feature.tripplan.R
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode
import com.cytadex.feature.tripplan.model.TripPlanDay
import kotlinx.collections.immutable.ImmutableList
import theme.LocalColors

@Composable
fun TimeIntervalSection(
    modifier: Modifier = Modifier,
    tripPlanDays: ImmutableList<TripPlanDay>,
    timeIntervalMinutes: Int,
    timeIntervalMinutesText: String,
    isActDeparted: Boolean,
    shouldHighlightSelected: Boolean,
    contentUiMode: TripPlanContentUiMode,
    onUiEvent: (TripPlanEvent) -> Unit
) {
    // Both labels format the same minute count, so they always change together.
    val previousTime = stringResource(R.string.min_earlier, timeIntervalMinutes)
    val nexTime = stringResource(R.string.min_later, timeIntervalMinutes)
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(50),
        color = LocalColors.current.surface
    ) {
        // The arguments are positional, so this order must match the parameter order of
        // TimeIntervalContent exactly. previousTime comes first and nexTime comes near the end.
        TimeIntervalContent(
            previousTime,
            onUiEvent,
            contentUiMode,
            tripPlanDays,
            timeIntervalMinutes,
            isActDeparted,
            nexTime,
            shouldHighlightSelected,
            timeIntervalMinutesText
        )
    }
}
