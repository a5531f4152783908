/*
 * Compose UI summarising a past trip plan: a tappable header with the planned time and a
 * search-again label sits above a column of origin, optional intermediate and destination cards.
 * TripPlanHistorySummary turns a header tap into UiEvent.SearchAgainClicked carrying its
 * TripPlanParams, and passes the three locations down to TripPlanResultsSection. Each row
 * composable resolves the location's display name once and gives LocationCard an icon slot, a
 * one-line ellipsized title slot and an accessibility description. LocationCard supplies the
 * shared card shape, colour, minimum height and padding.
 */
package com.cytadex.feature.tripplan.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanParams
import com.cytadex.feature.tripplan.R
import com.cytadex.feature.tripplan.getLocationDisplayName
import theme.LocalMoovitColors
import theme.LocalMoovitShapes
import theme.LocalMoovitTypography
import theme.cardColor
import theme.cardShape
import theme.headerBackground
import theme.toColor

@Composable
internal fun OriginRow(
    location: TripPlanLocation,
    modifier: Modifier = Modifier
) {
    // The name is resolved once and used for both the visible text and the spoken "from"
    // description.
    val title = location.getLocationDisplayName()
    // The icon has a null description because the card's own semantics carry the announced text.
    LocationCard(
        icon = {
            Icon(
                painter = painterResource(R.drawable.ic_trip_plan_origin),
                contentDescription = null,
            )
        },
        title = {
            Text(
                text = title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        contentDescription = stringResource(R.string.voice_over_tripplan_from, title),
        modifier = modifier
    )
}

@Composable
internal fun IntermediateRow(location: TripPlanLocation, modifier: Modifier = Modifier) {
    // Unlike origin and destination, the intermediate stop is announced by its bare name, with no
    // from/to wrapper string.
    val locationName = location.getLocationDisplayName()
    LocationCard(
        icon = {
            Icon(
                painter = painterResource(R.drawable.ic_trip_plan_intermediate),
                contentDescription = null,
            )
        },
        title = {
            Text(
                text = locationName,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        contentDescription = locationName,
        modifier = modifier
    )
}

@Composable
internal fun DestinationRow(
    location: TripPlanLocation,
    modifier: Modifier = Modifier
) {
    // The name is inserted into the voice_over_tripplan_to format string for screen readers.
    val locationName = location.getLocationDisplayName()
    LocationCard(
        icon = {
            Icon(
                painter = painterResource(R.drawable.ic_trip_plan_destination),
                contentDescription = null,
            )
        },
        title = {
            Text(
                text = locationName,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        contentDescription = stringResource(R.string.voice_over_tripplan_to, locationName),
        modifier = modifier,
    )
}

/**
 * Shared card frame for the three row types; callers supply the icon and title content, and the
 * description is spoken for the card as a whole.
 */
@Composable
internal fun LocationCard(
    icon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
) {
    // heightIn gives a 40dp minimum that can still grow, and the description is set on the Surface
    // node; with mergeDescendants false, child nodes keep their own semantics.
    Surface(
        modifier = modifier
            .heightIn(min = 40.dp)
            .fillMaxWidth()
            .semantics(mergeDescendants = false) { this.contentDescription = contentDescription },
        shape = LocalMoovitShapes.current.cardShape,
        color = LocalMoovitColors.current.cardColor,
        content = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 8.dp)
            ) {
                // The slots are laid out left to right, with the icon, an 8dp gap, then the title,
                // all vertically centred.
                icon()
                Spacer(Modifier.width(8.dp))
                title()
            }
        }
    )
}

@Composable
internal fun TripPlanResultsSection(
    origin: TripPlanLocation,
    destination: TripPlanLocation,
    intermediate: TripPlanLocation?,
    modifier: Modifier = Modifier
) {
    // The asymmetric padding of 8dp at the start and 16dp at the end applies to every row in the
    // column.
    Column(
        modifier = modifier
            .padding(start = 8.dp, end = 16.dp)
    ) {
        OriginRow(location = origin)
        Spacer(Modifier.height(8.dp))
        // With no intermediate, both the row and its spacer are skipped, so origin and destination
        // are separated by a single 8dp gap.
        if (intermediate != null) {
            IntermediateRow(location = intermediate)
            Spacer(Modifier.height(8.dp))
        }
        DestinationRow(location = destination)
    }
}

@Composable
internal fun SearchAgainHeader(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's time text is inserted into the trip_planned_at format string.
    val plannedTitle = stringResource(R.string.trip_planned_at, title)
    // clickable comes after background and before padding, so the whole coloured strip, including
    // its padding, is the touch target.
    Row(modifier = modifier
        .fillMaxWidth()
        .heightIn(min = 40.dp)
        .background(LocalMoovitColors.current.headerBackground().toColor(), RectangleShape)
        .clickable { onClick() }
        .padding(horizontal = 22.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the planned-time text all remaining width, so the search-again label
        // keeps its natural width at the end.
        Text(
            text = plannedTitle,
            modifier = Modifier
                .weight(1f),
            style = LocalMoovitTypography.current.bodySmall
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.tripplan_itinerary_search_again),
            style = LocalMoovitTypography.current.labelSmall,
        )
    }
}

// Planned-time header with a search-again action, followed by the trip's stops.
@Composable
internal fun TripPlanHistorySummary(
    onUiEvent: (UiEvent) -> Unit,
    origin: TripPlanLocation,
    intermediate: TripPlanLocation?,
    destination: TripPlanLocation,
    timeText: String,
    tripPlanParams: TripPlanParams,
    modifier: Modifier = Modifier
) {
    // The outer Surface uses the theme's surface colour behind both the header and the location
    // column.
    Surface(
        modifier = modifier,
        color = LocalMoovitColors.current.surface,
    ) {
        Column {
            // The click lambda captures this call's tripPlanParams, so the event carries the
            // params shown in this summary.
            SearchAgainHeader(
                title = timeText,
                onClick = { onUiEvent(UiEvent.SearchAgainClicked(tripPlanParams)) }
            )
            TripPlanResultsSection(
                origin = origin,
                destination = destination,
                intermediate = intermediate
            )
        }
    }
}
