package com.cytadex.feature.tripplan.itineraries

import com.cytadex.feature.tripplan.model.TripPlanPayButtonUiState

/**
 * Snapshot rendered by ItinerariesScaffold: the title, content and pay button change together.
 */
data class ItinerariesUiState(
    val title: String,
    val contentUiState: ItinerariesContentUiState,
    val payButtonUiState: TripPlanPayButtonUiState,
)
