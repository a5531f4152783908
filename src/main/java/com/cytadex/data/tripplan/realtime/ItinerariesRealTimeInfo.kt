package com.cytadex.data.tripplan.realtime

import itineraries.Itinerary2

data class ItinerariesRealTimeInfo(
    val realTimeInfoByItinerary: Map<Itinerary2, ItineraryRealTimeInfo>
) {
    companion object {
        /**
         * Used when no itinerary has real-time data yet.
         */
        val EMPTY = ItinerariesRealTimeInfo(emptyMap())
    }
}
