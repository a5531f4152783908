/*
 * LineChipsScreen collects the view model's UI state with lifecycle awareness, logs it, reports a
 * content-shown analytics event and passes the state to LineChips. LineChips draws a horizontally
 * scrolling row with one labeled button per chip. Each button's text comes from the title
 * extension, and its trailing icon is picked by ChipTypeIcon from the chip's kind. A click is
 * reported upward through onUiEvent as a LineChipClickEvent, and nothing at all is drawn when the
 * chip list is empty.
 */
package com.cytadex.app.home.homepage2.linechips

import analytics.flow.TrackAnalyticsEvent
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.buttons.LabeledButton
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.passportparking.mobile.transit.jta.R
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.compose2.ImageResource as renderImageResource
import imageresource.ImageResource
import log.Logger2 as DebugLogger

@Composable
fun LineChips(
    uiState: LineChipsViewModel.UiState,
    onUiEvent: (LineChipClickEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With no chips the whole row, including its bottom padding, is skipped, so it takes no space.
    if (uiState.chips.isNotEmpty()) {
        Row(
            modifier = modifier
                .horizontalScroll(rememberScrollState())
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 0.dp,
                    bottom = 16.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The index is the chip's position in uiState.chips, so tapping the third chip sends
            // index 2.
            uiState.chips.forEachIndexed { index, chip ->
                LabeledButton(
                    trailingContent = {
                        ChipTypeIcon(chip = chip)
                    },
                    label = {
                        Text(text = chip.title, maxLines = 2)
                    },
                    onClick = {
                        onUiEvent(LineChipClickEvent(chip, index))
                    },
                )
            }
        }
    }
}


/** The chip's label: the transit type's name, else the chip kind's string. */
private val Chip.title: String
    /**
     * Reading this needs composition because stringResource is composable. Since the when is an
     * expression, every Chip kind must have a branch here.
     */
    @Composable get() = when (this) {
        is Chip.TransitTypeChip -> transitType.name
        Chip.AllLinesChip -> stringResource(R.string.all)
        Chip.DordeNexChip -> stringResource(R.string.service_alerts_activity_title)
        is Chip.EmptyChip -> stringResource(R.string.dashboard_favorites_title)
    }

/**
 * Icons are drawn with Color.Unspecified, so the drawables keep their own colors. They have no
 * content description, so screen readers rely on the label text.
 */
@Composable
private fun ChipTypeIcon(chip: Chip, modifier: Modifier = Modifier) {
    when (chip) {
        // All-lines chips show only their label.
        Chip.AllLinesChip -> Unit
        is Chip.EmptyChip -> {
            Icon(
                painterResource(R.drawable.ic_star_empty_20_on_surface),
                tint = Color.Unspecified,
                contentDescription = null,
                modifier = modifier,
            )
        }

        is Chip.TransitTypeChip -> {
            // Transit icons go through the image-resource renderer at a fixed 20dp.
            renderImageResource(
                imageResource = ImageResource.ImageResourceItem(chip.transitType.icon),
                modifier = Modifier.size(20.dp)
            )
        }

        Chip.DordeNexChip -> {
            Icon(
                painterResource(R.drawable.ic_alerts_20_problem),
                tint = Color.Unspecified,
                contentDescription = null,
                modifier = modifier,
            )
        }
    }
}


/**
 * Entry point that wires the view model and analytics to the stateless LineChips.
 */
@Composable
fun LineChipsScreen(
    viewModel: LineChipsViewModel,
    onUiEvent: (LineChipClickEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state triggers
    // recomposition.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // This runs on every recomposition, not only when the state changes.
    DebugLogger.debug("LineChips", "uiState: $uiState")

    // A new builder and event are made on every recomposition. Their key and attributes are
    // constant, so the remembered instance stays the same.
    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
    builder.add(AnalyticsAttributeKey.TYPE, "line_chips_impression")
    val analyticsEvent = builder.build()
    // Reuse the same event instance while its key and attributes stay the same
    TrackAnalyticsEvent(
        event = remember(analyticsEvent.eventKey, analyticsEvent.attributes) { analyticsEvent }
    )

    // The modifier is passed through unchanged, and LineChips adds its scroll and padding after
    // it.
    LineChips(
        uiState = uiState,
        onUiEvent = onUiEvent,
        modifier = modifier,
    )
}
