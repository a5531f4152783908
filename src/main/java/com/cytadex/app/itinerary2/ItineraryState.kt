/*
 * Screen states for the itinerary: three stateless objects, plus a success case that carries the
 * itinerary, its real-time cache, a loading flag and a favorite flag.
 */
package com.cytadex.app.itinerary2

import com.cytadex.itinerary.model.Itinerary
import app.itinerary2.ItineraryScheduleLoader.ItineraryCache

/**
 * Immutable state model.
 */
sealed interface ItineraryState {
    object ItineraryStateIdle : ItineraryState
    object ItineraryStateEmpty : ItineraryState
    /** The itinerary is being resolved before it shows. */
    object ItineraryStateLoading : ItineraryState
    data class ItineraryStateSuccess(
        val itinerary: Itinerary,
        val realTimeInfo: ItineraryCache,
        val showLoading: Boolean,
        val isFavorite: Boolean?
    ) : ItineraryState
}
