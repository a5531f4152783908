/*
 * Keys per-itinerary real-time info by itinerary, and EMPTY is a shared instance with no entries.
 */
package com.cytadex.data.tripplan.realtime

import itinerary2.Itinerary2

data class ItinerariesRealTimeInfo(
    val realTimeInfoByItinerary: Map<Itinerary2, ItineraryRealTimeInfo>
) {
    companion object {
        val EMPTY = ItinerariesRealTimeInfo(emptyMap())
    }
}
