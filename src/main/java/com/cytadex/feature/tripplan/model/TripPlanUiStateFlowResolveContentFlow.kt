package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.FullTripPlan
import com.cytadex.data.tripplan.model.TripPlanParams as TripPlanParams2
import com.cytadex.data.tripplan.realtime.ItinerariesRealTimeInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow for the resolve content phase of the trip plan ui state flow.
 * Collects the trip plan content from the input [com.cytadex.data.tripplan.full.FullTripPlan] and real time info.
 * Emits a [com.cytadex.feature.tripplan.model.TripPlanContentUiState.TripPlanResults].
 */
class TripPlanUiStateFlowResolveContentFlow(
        private val upstream : Flow<Pair<FullTripPlan, ItinerariesRealTimeInfo?>>,
        private val dataInput: DataInput,
        private val owner: TripPlanUiStateFlow,
        private val planParams: TripPlanParams2?,
        private val resultCache : androidx.collection.MutableScatterMap<String, LegRunUiState>) : Flow<TripPlanContentUiState.TripPlanResults> {

    /**
     * Nothing runs until collect is called, and each collection wraps the upstream in a new
     * collector that shares the resultCache given to this flow.
     */
    override suspend fun collect(collector: FlowCollector<TripPlanContentUiState.TripPlanResults>) {
        upstream.collect(TripPlanUiStateFlowResolveContentCollector(collector, dataInput, owner, planParams, resultCache))
    }
}
