package com.cytadex.feature.tripplan.itineraries

import com.cytadex.feature.tripplan.model.TripPlanPayButtonUiState
import com.cytadex.feature.tripplan.model.TripPlanContentUiState

/**
 * Snapshot rendered by ItinerariesScaffold: the title, content and pay button change together.
 */
data class ItinerariesUiState(
    val title: String,
    val contentUiState: ItinerariesContentUiState,
    val payButtonUiState: TripPlanPayButtonUiState,
)

/** Ui state for the itineraries list screen. */
sealed interface ItinerariesContentUiState {

    /** Initializing state. */
    data object Initializing : ItinerariesContentUiState

    /** Error state. */
    data object Error : ItinerariesContentUiState

    /**
     * The trip plan itineraries results.
     *
     * @property tripPlanResults The trip plan itineraries results.
     */
    data class Success(val tripPlanResults: TripPlanContentUiState.TripPlanResults) : ItinerariesContentUiState
}
