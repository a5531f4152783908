package com.cytadex.feature.tripplan.ui.content.misc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cytadex.domain.icu.measure.DurationUnits
import com.cytadex.feature.tripplan.DrawableResources
import com.cytadex.feature.tripplan.TripPlanStringResourceIds
import components.ClickableCard
import theme.LocalThemeColors
import theme.LocalThemeShapes
import theme.LocalThemeTypography
import theme.extraSmall
import theme.primaryColor
import theme.secondaryColor
import theme.textColors
import theme.toColor

/**
 * Displays a summary of trip timing information including total duration, departure time, and arrival time.
 * The metrics are shown in a fixed-width box with a tinted background at the start of a row.
 *
 * @param durationUnits The total duration of the trip
 * @param startTimeText The start time of the trip
 * @param endTimeText The end time of the trip
 */
@Composable
fun RowScope.TripTimeSummary(
    durationUnits: DurationUnits,
    startTimeText: String,
    endTimeText: String,
) {
    // Only the start edge is padded and only the start corners are rounded, so the tinted block
    // sits flush against the content that follows it in the row.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(80.dp)
            .padding(start = 4.dp, top = 4.dp, bottom = 4.dp)
            .background(
                LocalThemeColors.current.summaryBackground.toColor(),
                LocalThemeShapes.current.extraSmall.copy(topEnd = ZeroCornerSize, bottomEnd = ZeroCornerSize)
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Duration is stacked above the times, both aligned to the start of the box.
            TotalDurationLabel(durationUnits = durationUnits)
            LeaveAndArriveTimes(startTimeText = startTimeText, endTimeText = endTimeText)
        }
    }
}

/**
 * Displays trip time information including total duration, departure time, and arrival time.
 * The information is presented in a clickable card layout, followed by the given content.
 *
 * @param onClick Callback invoked when the card is clicked
 * @param durationUnits The total duration of the trip
 * @param startTimeText The start time of the trip
 * @param endTimeText The end time of the trip
 * @param cardDescription Optional accessibility description of the card
 * @param content Content shown next to the time summary
 */
@Composable
fun TripTimeCard(
    onClick: () -> Unit,
    durationUnits: DurationUnits,
    startTimeText: String,
    endTimeText: String,
    cardDescription: String? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // The explicit description is applied only when cardDescription is non-null; with null, the
    // card keeps whatever semantics its children merge up.
    ClickableCard(
        onClick,
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .heightIn(min = 82.dp)
            .semantics { cardDescription?.let { contentDescription = it } },
        null,
        false
    ) {
        // The summary needs RowScope, which this card content provides; it takes a fixed 80dp
        // width and the caller's content fills the rest of the row.
        TripTimeSummary(
            durationUnits = durationUnits,
            startTimeText = startTimeText,
            endTimeText = endTimeText,
        )
        content()
    }
}

/**
 * Displays the total duration of the trip.
 * The duration is shown with both visual and accessibility context.
 *
 * @param durationUnits The total duration of the trip
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TotalDurationLabel(durationUnits: DurationUnits) {
    val context = LocalContext.current
    // The description is cached per durationUnits and only rebuilt when that key changes; a change
    // of locale or configuration alone reuses the cached string, unlike stringResource.
    val durationText: String = remember(durationUnits) {
        context.getString(TripPlanStringResourceIds.voice_over_tripplan_total_time, durationUnits.days.value)
    }

    // The contentDescription replaces the visible text for accessibility, so screen readers
    // announce the formatted total-time phrase rather than the raw days value.
    FlowRow(
        modifier = Modifier.semantics { contentDescription = durationText },
        horizontalArrangement = Arrangement.spacedBy(1.dp, Alignment.Start)
    ) {
        Text(text = durationUnits.days.value)
    }
}

/**
 * Displays the start-end times of the trip.
 * The times are shown next to an arrow icon, each with its own accessibility description. It is used only on the
 * [TripTimeSummary] composable.
 *
 * @param startTimeText The start time of the trip
 * @param endTimeText The end time of the trip
 */
@Composable
fun LeaveAndArriveTimes(
    startTimeText: String,
    endTimeText: String
) {
    // Each time gets its own spoken description so a screen reader reads the leave and arrive
    // times as distinct phrases rather than two bare clock values.
    val startTimeDescription = stringResource(TripPlanStringResourceIds.voiceover_tripplan_itinerary_leave_time, startTimeText)
    val endTimeDescription = stringResource(TripPlanStringResourceIds.tripplan_itinerary_arrive, endTimeText)

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The arrow is decorative, so its null description keeps it out of the accessibility tree;
        // the two time texts carry the meaning.
        Icon(
            painter = painterResource(DrawableResources.ic_a_to_b_arrow_16),
            contentDescription = null,
            tint = LocalThemeColors.current.textColors().primaryColor()
        )
        Column {
            Text(
                text = startTimeText,
                modifier = Modifier.semantics { contentDescription = startTimeDescription },
                color = LocalThemeColors.current.textColors().primaryColor(),
                style = LocalThemeTypography.current.caption
            )
            // The arrival time uses the secondary text color to set it apart from the departure
            // time above it.
            Text(
                text = endTimeText,
                modifier = Modifier.semantics { contentDescription = endTimeDescription },
                color = LocalThemeColors.current.textColors().secondaryColor(),
                style = LocalThemeTypography.current.caption
            )
        }
    }
}
