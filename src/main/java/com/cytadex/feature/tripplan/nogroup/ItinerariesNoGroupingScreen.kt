/*
 * Reports expand and collapse clicks by watching the expanded index and passing each old-to-new
 * pair to AnalyticsCollector.
 */
package com.cytadex.feature.tripplan.nogroup

import app.analytics2.EventListener2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.runningFold

@Composable
internal fun ItinerariesNoGroupingSuccessEffect(
    expandedIndex: MutableState<Int?>,
    analyticsRecorder: EventListener2,
) {
    LaunchedEffect(Unit) {
        // Each fold step moves the last current value into first place, so a change from 1 to 3
        // yields (1, 3).
        snapshotFlow { expandedIndex.value }
            .runningFold(initial = Pair<Int?, Int?>(null, null)) { (_, old), current -> old to current }
            .collect(AnalyticsCollector(analyticsRecorder))
    }
}
