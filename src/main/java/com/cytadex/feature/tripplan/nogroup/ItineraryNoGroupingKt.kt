/*
 * Renders one trip-plan itinerary as a tappable row that expands to show its legs.
 * ItineraryNoGroupingItem places ItineraryNoGroupingHeader above an animated legs section and
 * passes the same selected flag to both, so the header highlight and the expanded details change
 * together. The header only lays out the start-end times and the duration, which arrive already
 * formatted. The caller owns the selection state, so a tap only invokes onClick and the row
 * updates when the caller passes a new selected value.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.cytadex.feature.tripplan.R

import components.ThemedDivider

import theme.LocalAppColors
import theme.LocalAppTypography
import theme.emphasisLow
import theme.selectedBackground
import theme.surfaceTint

@Composable
fun ItineraryNoGroupingItem(
    itinerary: ItineraryNoGrouping,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier goes on the outer column, but the header always fills the width, so
    // its highlight and touch area span the whole row.
    Column(modifier = modifier) {
        ItineraryNoGroupingHeader(
            selected = selected,
            startTimeFormat = itinerary.startTimeFormat,
            endTimeFormat = itinerary.endTimeFormat,
            lastLegIndex = itinerary.lastLegIndex,
            durationFormat = itinerary.durationFormat,
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
        )
        // Details are only shown for the selected itinerary
        AnimatedVisibility(visible = selected) {
            ItineraryNoGroupingLegs(itinerary)
        }
    }
}

@Composable
fun TransferLabel(modifier: Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.transfer_label),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = LocalAppColors.current.surfaceTint.emphasisLow(),
            style = LocalAppTypography.current.label,
        )
        // A fixed 16dp gap separates the transfer label text from the divider that follows it.
        Spacer(Modifier.width(16.dp))
        ThemedDivider()
    }
}

@Composable
fun ItineraryNoGroupingHeader(
    selected: Boolean,
    startTimeFormat: String,
    endTimeFormat: String,
    lastLegIndex: Int,
    durationFormat: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The order of the modifiers matters: background and clickable come before padding, so the
    // selected highlight and the touch target also cover the 16dp horizontal and 22dp vertical
    // padding. The 22dp above and below add up to 44dp, so the 56dp minimum height always leaves
    // at least 12dp for the text.
    ConstraintLayout(
        modifier = modifier
            .heightIn(min = 56.dp)
            .background(
                if (selected) {
                    LocalAppColors.current.selectedBackground
                } else {
                    Color.Transparent
                },
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 22.dp),
    ) {
        val (timesRef, durationRef) = createRefs()
        // The times are joined with a spaced dash, for example 08:15 and 09:02 become "08:15 -
        // 09:02", and the text is pinned to the start of the row.
        Text(
            text = "$startTimeFormat - $endTimeFormat",
            modifier = Modifier.constrainAs(timesRef) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            },
        )
        Text(
            text = durationFormat,
            modifier = Modifier.constrainAs(durationRef) {
                // The duration is pinned to the end of the row and centered vertically on its own,
                // in the same way as the times.
                end.linkTo(parent.end)
                centerVerticallyTo(parent)
            },
        )
    }
}
