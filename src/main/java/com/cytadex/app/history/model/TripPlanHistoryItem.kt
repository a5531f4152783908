package com.cytadex.app.history.model

import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItinerarySection

/**
 * A kept trip plan as the history reads it: its id (the plan's request id, which
 * HistoryTripPlanActivity opens), when it was made, its result sections and its itineraries.
 */
data class TripPlanHistoryItem(
    val id: String,
    val creationTime: Long,
    val itinerarySections: List<ItinerarySection>,
    val itineraries: List<Itinerary>,
)
