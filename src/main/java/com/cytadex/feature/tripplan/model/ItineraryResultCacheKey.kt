package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.realtime.ItineraryRealTimeInfo
import itinerary2.Itinerary2 as Itinerary

/** Cache key for an itinerary, including its realtime information and favorite status. */
internal data class ItineraryResultCacheKey(
    val itinerary: Itinerary,
    val isFavorite: Boolean,
    val itineraryRealTimeInfo: ItineraryRealTimeInfo?,
)
