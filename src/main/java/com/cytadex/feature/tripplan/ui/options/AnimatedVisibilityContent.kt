/*
 * Builds, rather than draws, a composable lambda with an AnimatedVisibilityScope receiver that
 * stacks the intermediate stop field above an 8 dp gap. The receiver is never used, so the lambda
 * only captures the four arguments and forwards them unchanged.
 */
package com.cytadex.feature.tripplan.ui.options

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode
import com.cytadex.feature.tripplan.model.TripPlanParamLocation

/** Animated content showing the intermediate stop field followed by a spacer. */
internal fun AnimatedVisibilityContent(
    location: TripPlanParamLocation?,
    contentUiMode: TripPlanContentUiMode,
    onUiEvent: (TripPlanUiEvent) -> Unit,
    minHeight: Float,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column {
        IntermediateStopField(
            location = location,
            contentUiMode = contentUiMode,
            onUiEvent = onUiEvent,
            minHeight = minHeight,
        )
        // The gap sits inside the column, so it appears and disappears together with the field.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
