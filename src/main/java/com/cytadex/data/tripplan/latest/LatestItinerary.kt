package com.cytadex.data.tripplan.latest

import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.model.TripPlanParams as TripPlanParams2
import itinerary2.Itinerary2

/**
 * A locally stored [Itinerary2], along with the params it was planned with and its creation time.
 */
data class LatestItinerary(
    val creationTime: UtcTime,
    val tripPlanParams: TripPlanParams2,
    val itinerary: Itinerary2,
)
