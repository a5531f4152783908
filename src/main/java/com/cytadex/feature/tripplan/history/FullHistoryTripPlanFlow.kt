/*
 * Emits the saved history trip plan for an id into a flow collector, loaded through the state
 * holder's repository, or emits null when no id is given.
 */
package com.cytadex.feature.tripplan.history

import com.cytadex.data.tripplan.history.FullHistoryTripPlan
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<FullHistoryTripPlan?>.emitFullHistoryTripPlan(
    historyTripPlanId: String?,
    dependencies: HistoryTripPlanStateHolder,
) {
    if (historyTripPlanId == null) {
        emit(null)
        return
    }
    val fullHistoryTripPlan = dependencies.fullHistoryTripPlansRepository.loadHistoryTripPlan(historyTripPlanId)
    emit(fullHistoryTripPlan)
}
