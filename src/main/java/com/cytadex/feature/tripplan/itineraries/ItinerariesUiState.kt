package com.cytadex.feature.tripplan.itineraries

import com.cytadex.feature.tripplan.model.TripPlanState2

/** Ui state for the itineraries list screen. */
sealed interface ItinerariesUiState {

    /** Initializing state. */
    data object Initializing : ItinerariesUiState

    /** Error state. */
    data object Error : ItinerariesUiState

    /**
     * The trip plan itineraries results.
     *
     * @property tripPlanResults The trip plan itineraries results.
     */
    data class Success(val tripPlanResults: TripPlanState2.TripPlanResults) : ItinerariesUiState
}
