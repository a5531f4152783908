package com.cytadex.domain.tripplan

import com.cytadex.data.tripplan.history.HistoryTripPlan
import com.cytadex.data.tripplan.history.HistoryTripPlansRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Wraps the history repository for trip plan history lookups.
 */
class HistoryTripPlansUseCase(
    val historyTripPlansRepository: HistoryTripPlansRepository
)
{
    /**
     * The history of [metroId] only, at most 15 requests; the cap applies after filtering, so other
     * metros' requests never use up slots.
     */
    operator fun invoke(metroId: String): Flow<Sequence<HistoryTripPlan>> =
        historyTripPlansRepository.getHistoryTripPlansFlow().map { historyTripPlans ->
            historyTripPlans.values.asSequence().filter { it.tripPlanParams.metroId == metroId }.take(15)
        }
}
