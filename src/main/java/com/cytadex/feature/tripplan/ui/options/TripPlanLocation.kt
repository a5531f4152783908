/*
 * Draws the trip plan's location rows. The source, destination and intermediate stop fields each
 * get their display text from locationDisplayText with a field-specific fallback resource. Each
 * then hands an icon, a text and a click handler to RouteLocation. RouteLocation wraps them in a
 * full-width clickable surface whose minimum height animates and whose accessibility tree is
 * collapsed into one description. Each click reports a BackToSelection event naming the field's
 * TripPlanParam. Only the source and destination rows let the caller drive text opacity.
 */
package com.cytadex.feature.tripplan.ui.options

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import com.cytadex.feature.tripplan.R
import com.cytadex.feature.tripplan.locationDisplayText
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode
import com.cytadex.feature.tripplan.model.TripPlanParamLocation
import theme.LocalMoovitColors
import theme.LocalMoovitTypography
import theme.accentColor
import theme.accentIconTint
import theme.iconPrimaryColor
import theme.iconTint
import theme.textSecondaryColor

@Composable
internal fun SourceField(
    location: TripPlanParamLocation?,
    contentUiMode: TripPlanContentUiMode,
    onUiEvent: (TripPlanUiEvent) -> Unit,
    minHeight: Float,
    textAlpha: (() -> Float)?,
) {
    // The short source hint is the fallback resource, and the returned text feeds both the visible
    // label and the spoken description below.
    val displayText =
        locationDisplayText(
            location = location,
            fallbackStringResId = R.string.trip_plan_source_hint_short,
        )
    // A null textAlpha falls back to a constant 1, so the text stays fully opaque.
    RouteLocation(
        onClick = {
            onUiEvent(
                TripPlanUiEvent.BackToSelection(
                    contentUiMode,
                    TripPlanParam.SOURCE,
                    location,
                )
            )
        },
        leadingContent = { SourceIcon() },
        content = { RouteLocationText(text = displayText, alphaProvider = textAlpha ?: { 1f }) },
        contentDescription =
            stringResource(R.string.voice_over_tripplan_from, displayText),
        minHeight = minHeight,
    )
}

@Composable
internal fun DestinationField(
    location: TripPlanParamLocation?,
    contentUiMode: TripPlanContentUiMode,
    onUiEvent: (TripPlanUiEvent) -> Unit,
    minHeight: Float,
    textAlpha: (() -> Float)?,
) {
    val displayText =
        locationDisplayText(
            location = location,
            fallbackStringResId = R.string.trip_plan_destination_hint_short,
        )
    // The click handler is remembered with the callback, mode and location as keys. It is rebuilt
    // only when one of them changes, so it always reports the current location.
    RouteLocation(
        onClick =
            remember(onUiEvent, contentUiMode, location) {
                {
                    onUiEvent(
                        TripPlanUiEvent.BackToSelection(
                            contentUiMode,
                            TripPlanParam.DESTINATION,
                            location,
                        )
                    )
                }
            },
        leadingContent = { DestinationIcon() },
        content = { RouteLocationText(text = displayText, alphaProvider = textAlpha ?: { 1f }) },
        contentDescription =
            stringResource(R.string.voice_over_tripplan_to, displayText),
        minHeight = minHeight,
    )
}

@Composable
internal fun IntermediateStopField(
    location: TripPlanParamLocation?,
    contentUiMode: TripPlanContentUiMode,
    onUiEvent: (TripPlanUiEvent) -> Unit,
    minHeight: Float,
) {
    // Unlike source and destination, this row has no alpha provider and uses the visible text
    // itself as its spoken description.
    val displayText =
        locationDisplayText(
            location = location,
            fallbackStringResId = R.string.search_intermediate_stop_placeholder,
        )
    // With no location, the row shows the add icon and sends BackToSelection without a location.
    // Once a location is set, it shows the stop icon and passes that location along.
    if (location == null) {
        RouteLocation(
            onClick =
                remember(onUiEvent, contentUiMode) {
                    {
                        onUiEvent(
                            TripPlanUiEvent.BackToSelection(
                                contentUiMode = contentUiMode,
                                param = TripPlanParam.INTERMEDIATE_STOP,
                            )
                        )
                    }
                },
            leadingContent = { AddIcon() },
            content = { RouteLocationText(text = displayText) },
            contentDescription = displayText,
            minHeight = minHeight,
        )
    } else {
        RouteLocation(
            onClick =
                remember(onUiEvent, contentUiMode, location) {
                    {
                        onUiEvent(
                            TripPlanUiEvent.BackToSelection(
                                contentUiMode,
                                TripPlanParam.INTERMEDIATE_STOP,
                                location,
                            )
                        )
                    }
                },
            leadingContent = { IntermediateStopIcon() },
            content = { RouteLocationText(text = displayText) },
            contentDescription = displayText,
            minHeight = minHeight,
        )
    }
}

/**
 * Clickable location row whose minimum height animates towards [minHeight]. Its semantics are
 * replaced by [contentDescription].
 */
@Composable
internal fun RouteLocation(
    onClick: () -> Unit,
    leadingContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
    contentDescription: String,
    minHeight: Float,
) {
    // On first composition the state starts at minHeight. Later changes to minHeight animate from
    // the current value to the new one over 400 ms instead of jumping.
    val animatedHeight =
        animateFloatAsState(targetValue = minHeight, animationSpec = tween(durationMillis = 400))
    // The animated value is handed to heightIn as a getter reference rather than read here. The
    // maximum producer returns infinity, so only the lower bound is constrained.
    Surface(
        onClick = onClick,
        modifier =
            Modifier
                .heightIn(
                    minHeightProducer = animatedHeight::value,
                    maxHeightProducer = { Float.POSITIVE_INFINITY },
                )
                .fillMaxWidth()
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the semantics of the icon and text inside, so
                    // accessibility services read this single description for the whole row.
                    this.contentDescription = contentDescription
                },
        shape = MaterialTheme.shapes.a,
        color = MaterialTheme.colorScheme.n,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            leadingContent()
            content()
        }
    }
}

@Composable
internal fun AddIcon() {
    // Each icon sets a null description because the enclosing row supplies its own. The icons
    // differ only in drawable and tint, and the destination and intermediate stop icons share one
    // drawable.
    Icon(
        painter = painterResource(R.drawable.ic_add_12),
        contentDescription = null,
        tint = iconPrimaryColor(LocalMoovitColors.current),
    )
}

@Composable
internal fun DestinationIcon() {
    // The destination icon takes the accent tint, which sets it apart from the secondary-text tint
    // of the source and intermediate stop icons.
    Icon(
        painter = painterResource(R.drawable.ic_location_12),
        contentDescription = null,
        tint = accentIconTint(accentColor(LocalMoovitColors.current)),
    )
}

@Composable
internal fun IntermediateStopIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_location_12),
        contentDescription = null,
        tint = iconTint(textSecondaryColor(LocalMoovitColors.current)),
    )
}

@Composable
internal fun SourceIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_directions_origin_12),
        contentDescription = null,
        tint = iconTint(textSecondaryColor(LocalMoovitColors.current)),
    )
}

/** Single-line, ellipsized location text whose alpha is read at draw time from [alphaProvider]. */
@Composable
internal fun RouteLocationText(
    text: String,
    color: Color = textSecondaryColor(LocalMoovitColors.current),
    alphaProvider: () -> Float = { 1f },
) {
    // Because alpha is applied in a graphics layer, a changing provider value only redraws the
    // text and does not recompose it. Turning off softWrap, with one line and ellipsis overflow,
    // keeps long names on a single truncated line.
    Text(
        text = text,
        modifier = Modifier.graphicsLayer { alpha = alphaProvider() },
        color = color,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = LocalMoovitTypography.current.label,
    )
}
