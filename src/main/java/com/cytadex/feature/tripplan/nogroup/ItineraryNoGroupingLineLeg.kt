/*
 * Renders one ungrouped transit ride as a ConstraintLayout row: a pill badge with the line name,
 * the destination, a tappable stop count and an arrow. Their constraint builders share a 72 dp
 * start guideline and each other's references. The badge color follows night mode with a theme
 * fallback, and the badge text takes whichever of two theme colors contrasts more with it. Tapping
 * the count logs an event and sets a remembered flag that shows LegSegmentBar until its onClose
 * clears the flag.
 */
package com.cytadex.feature.tripplan.nogroup

import analytics.flow.LocalAnalyticsListener
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.analytics2.EventListener2
import beltaria.ListItemTemplateData
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.model.time.UtcTime
import com.cytadex.domain.dordenex.TransitLineGroupDordeNexDigests
import contrast.contrastRatio
import theme.LocalMoovitColors
import theme.LocalNightMode
import theme.primaryTextColor
import theme.resolveColor

/**
 * Used as the badge's vertical padding and, by its plain numeric value, as the multiplier in
 * DotSpacing.
 */
val DividerWidth = 2.dp

/**
 * Also the badge's horizontal padding, and the size DrawLineLambda passes to its draw call.
 */
val DotSize = 6.dp

/**
 * DotSize times the number 2 from DividerWidth.value gives 12.dp, so changing DividerWidth changes
 * this spacing as well.
 */
val DotSpacing = DotSize * DividerWidth.value

/**
 * Represents a single line leg within an itinerary that is not part of a group.
 */
data class ItineraryNoGroupingLineLeg(
    val lineTemplateData: ListItemTemplateData,
    val lineColor: Color?,
    val lineNightColor: Color?,
    val startTime: UtcTime,
    val startTimeFormat: String,
    val endTime: UtcTime,
    val endTimeFormat: String,
    val originStop: String,
    val originStopPlatform: String?,
    val destinationStop: String,
    val destinationStopPlatform: String?,
    val stopNames: kotlinx.collections.immutable.ImmutableList<String>,
    val dordeNexDigests: TransitLineGroupDordeNexDigests?
) {
    /**
     * Fixed at construction; an empty stopNames gives -1, which is not a valid index.
     */
    val lastStopIndex: Int = stopNames.size - 1

    /** The line's name, as its template titles it (the ride's badge). */
    val lineName: String get() = lineTemplateData.title.orEmpty()

    /** Where the ride leaves the line: its last stop. */
    val destination: String get() = destinationStop
}

/** Records a click on a ride's stop count, as the compiled row's ViewStopsClickAction does. */
internal fun EventListener2.sendSegmentSelectEvent() {
    // The event carries only the click type, not which leg or line was tapped.
    onEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).put(AnalyticsAttributeKey.TYPE, "view_stops_clicked").build())
}

@Composable
fun ItineraryNoGroupingLineLeg(
    lineLeg: ItineraryNoGroupingLineLeg,
    modifier: Modifier = Modifier,
) {
    val analyticsListener = LocalAnalyticsListener.current
    val backgroundColor = lineLeg.lineColor
    val backgroundNightColor = lineLeg.lineNightColor
    // Resolved on every composition but used only when the color picked for the current mode is
    // null.
    val defaultLineColor = resolveColor(LocalMoovitColors.current.defaultLineColor)
    val isNightMode = LocalNightMode.current
    // For example, night mode with lineNightColor null yields defaultLineColor even when lineColor
    // is set.
    val bg = remember(isNightMode, backgroundColor, backgroundNightColor) {
        (if (isNightMode) backgroundNightColor else backgroundColor) ?: defaultLineColor
    }

    // Picks whichever text color stands out more against the line color
    val primaryText = primaryTextColor(LocalMoovitColors.current)
    val inverseText = LocalMoovitColors.current.inverseTextColor
    // The comparison is strict, so on equal contrast the inverse color wins.
    val desiredTextColor = remember(bg, primaryText, inverseText) {
        if (contrastRatio(primaryText, bg) > contrastRatio(inverseText, bg)) primaryText else inverseText
    }
    // Remembered at this call site, so the stop list starts closed again whenever this row
    // re-enters composition.
    var showStops by remember {
        mutableStateOf(false)
    }

    ConstraintLayout(modifier = modifier) {
        val (badge, title, stops, arrow) = createRefs()
        // The same guideline goes to both the badge and the title constraint builders.
        val contentStart = createGuidelineFromStart(72.dp)

        Box(
            modifier = Modifier
                .constrainAs(badge, LegDotConstraints(contentStart))
                .background(
                    color = bg,
                    shape = CircleShape,
                )
                .padding(horizontal = DotSize, vertical = DividerWidth),
        ) {
            // Uses the contrast-picked color so the name stays legible on bg.
            Text(text = lineLeg.lineName, color = desiredTextColor)
        }
        // No color is given, so this label does not follow the badge's text color.
        Text(
            text = lineLeg.destination,
            modifier = Modifier.constrainAs(title, LegLabelConstraints(badge, contentStart, stops)),
        )
        // Shows the full count of stop names, e.g. 5 for five names, not lastStopIndex.
        Text(
            text = lineLeg.stopNames.size.toString(),
            modifier = Modifier
                .constrainAs(stops, LegTopConstraints(badge, arrow))
                .clickable {
                    // The event is sent before the flag flips, both within the same click.
                    analyticsListener.sendSegmentSelectEvent()
                    showStops = true
                },
        )
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.constrainAs(arrow, LegBottomConstraints(badge)),
        )
    }
    // Emitted after the ConstraintLayout rather than inside it; in this code only onClose sets the
    // flag back to false.
    if (showStops) {
        // Gets the same resolved line and text colors as the badge, so both match.
        LegSegmentBar(
            lineLeg,
            backgroundColor = bg,
            contentColor = desiredTextColor,
            onClose = {
                showStops = false
            },
        )
    }
}
