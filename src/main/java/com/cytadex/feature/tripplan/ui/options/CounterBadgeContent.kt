/*
 * Builds a composable lambda with a BoxScope receiver that draws an icon button showing the
 * intermediate stop icon, with both colours taken from the theme's dark surface colour, the second
 * at 30% opacity. Tapping it sends a BackToSelection event for the intermediate stop in the given
 * content mode, with no location attached, through the caller's event callback.
 */
package com.cytadex.feature.tripplan.ui.options

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode
import components.MoovitIconButton
import components.iconButtonColors
import components.iconButtonShape
import theme.LocalMoovitColors

/** Content of the counter badge box: an icon button labelled with [label]. */
internal fun CounterBadgeContent(
    label: String,
    onUiEvent: (TripPlanUiEvent) -> Unit,
    contentUiMode: TripPlanContentUiMode,
): @Composable BoxScope.() -> Unit = {
    val shape = iconButtonShape()
    val colors =
        iconButtonColors(
            LocalMoovitColors.current.surfaceDark,
            LocalMoovitColors.current.surfaceDark.copy(alpha = 0.3f),
        )
    MoovitIconButton(
        onClick = {
            onUiEvent(
                TripPlanUiEvent.BackToSelection(
                    contentUiMode = contentUiMode,
                    param = TripPlanParam.INTERMEDIATE_STOP,
                )
            )
        },
        modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = label },
        shape = shape,
        colors = colors,
    ) {
        // The icon sets a null description, so the only spoken label on the button is the one set
        // from label in the semantics modifier above.
        IntermediateStopIcon()
    }
}
