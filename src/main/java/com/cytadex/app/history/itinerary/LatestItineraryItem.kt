package com.cytadex.app.history.itinerary

import com.cytadex.core.model.time.UtcTime
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.tripplanner.TripPlannerTime

/**
 * An itinerary the user looked at last, with when it was kept and the trip planner time it was
 * planned for.
 */
data class LatestItineraryItem(
    val creationTime: UtcTime,
    val tripPlannerTime: TripPlannerTime,
    val itinerary: Itinerary,
)
