package com.cytadex.data.tripplan.realtime

import itinerary2.Itinerary2
import kotlinx.coroutines.flow.Flow

interface RealTimeInfoProvider {
    /**
     * Emits the real-time info of the given itineraries while collected.
     */
    fun observeRealTimeInfo(itineraries: Collection<Itinerary2>): Flow<ItinerariesRealTimeInfo>
}
