package com.cytadex.feature.tripplan.model

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps each [TripPlanContentUiState] to a [TripPlanUiState.Success] built from the owner's current state.
 */
class TripPlanUiStateFlowCollectSafelyCollector(
    private val downstream : FlowCollector<TripPlanUiState>,
    private val owner : TripPlanUiStateFlow
) : FlowCollector<TripPlanContentUiState> {

    /**
     * Collects the specified [TripPlanContentUiState].
     */
    override suspend fun emit(value : TripPlanContentUiState) {

        // The owner's state is read again on every emission, so each Success pairs the new value
        // with whatever UI mode, options, map state and data input are current at that moment, not
        // at collection start.
        val previousState = owner.state

        downstream.emit(
            TripPlanUiState.Success(
                previousState.uiInput!!.uiMode,
                previousState.optionsUiState!!,
                previousState.mapUiState!!,
                value,
                resolvePayButtonUiState(previousState.dataInput!!)
            )
        )
    }
}
