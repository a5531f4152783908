package com.cytadex.app.itinerary2

import com.cytadex.itinerary.model.Itinerary
import itineraries.ItineraryRealTime.ItineraryCache

/**
 * Immutable state model.
 */
sealed interface ItineraryState {
    object ItineraryStateIdle : ItineraryState
    object ItineraryStateEmpty : ItineraryState
    /**
     * isFavorite is nullable, so "not yet known" is kept apart from true and false.
     */
    data class Success(
        val itinerary: Itinerary,
        val realTimeInfo: ItineraryCache,
        val loading: Boolean,
        val isFavorite: Boolean?
    ) : ItineraryState
}
