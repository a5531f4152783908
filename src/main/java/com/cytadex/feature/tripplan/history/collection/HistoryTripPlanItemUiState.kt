package com.cytadex.feature.tripplan.history.collection

import com.cytadex.data.tripplan.model.TripPlanLocation

/**
 * UI state for a single history trip plan item in the collection composables.
 *
 * Contains essential information for displaying a trip plan in the collection.
 *
 * @param id Unique identifier for the history trip plan item
 * @param origin Starting location information for the trip displayed as TripPlanLocation
 * @param destination Ending location information for the trip displayed as TripPlanLocation
 */
data class HistoryTripPlanItemUiState(
    val id: String,
    val origin: TripPlanLocation,
    val destination: TripPlanLocation
)
