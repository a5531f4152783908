/*
 * Streams the content state for a trip plan search. It emits an error state when no search exists,
 * a loading state while the search has no value yet, then one results state per distinct search
 * value. Failures, including a failed Result, are logged and become a single error state built by
 * the owner. The resultCache map lives for one invocation.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.FullTripPlan
import com.cytadex.data.tripplan.realtime.ItinerariesRealTimeInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import log.Logger2

/**
 * Initializes and run the [TripPlanUiStateFlowResolveContentFlow.collect].
 */
/**
 * Builds the trip plan search results flow.
 */
class TripPlanUiStateFlowSearchResultsBuilder(
        private val activeSearch : StateFlow<Result<Pair<FullTripPlan, ItinerariesRealTimeInfo?>>?>?,
        private val owner : TripPlanUiStateFlow,
        private val dataInput: DataInput) {

    suspend operator fun invoke(collector : FlowCollector<TripPlanContentUiState>) {

        // With no search, an error state with null cause and params is emitted and nothing is
        // collected.
        if (activeSearch == null) {
            Logger2.error("TripPlanUiStatePhase", "No active trip plan search.")
            collector.emit(owner.resolveErrorState(null, null, dataInput))
            return
        }

        // Emit a loading state to user, only if null occurred means without any results.
        if (activeSearch.value == null) {
            val uiInput = owner.state.uiInput
            val origin = uiInput?.origin
            val destination = uiInput?.destination
            collector.emit(TripPlanContentUiState.Loading(origin, destination))
        }

        val resultCache = androidx.collection.mutableScatterMapOf<String, LegRunUiState>()

        // Run TripPlan Search Flow
        val searchResults = activeSearch.filterNotNull().map {
            // A failed Result throws here, which ends the stream and is handled by the catch
            // below.
            it.getOrThrow()
        }.distinctUntilChanged()

        // Search params are read once here, while the error branch rereads them when a failure
        // occurs.
        val planParams = owner.state.searchParams

        // Resolve the content
        val resolveContentFlow = TripPlanUiStateFlowResolveContentFlow(searchResults, dataInput, owner, planParams, resultCache)

        collector.emitAll(resolveContentFlow.catch {
            Logger2.error("TripPlanUiStatePhase", it, "Error while resolving trip plan content ui state")
            collector.emit(owner.resolveErrorState(it, owner.state.searchParams, dataInput))
        })
    }
}
