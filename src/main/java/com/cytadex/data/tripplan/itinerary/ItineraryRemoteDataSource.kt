package com.cytadex.data.tripplan.itinerary

import com.cytadex.data.tripplan.model.ItineraryId
import itinerary2.Itinerary2

/**
 * Remote lookups for itineraries and their entities; only the single itinerary lookup is typed.
 */
interface ItineraryRemoteDataSource {
    suspend fun getRemoteItinerary(itineraryId: ItineraryId): Itinerary2?

    suspend fun getItineraryEntity(
        requestId: String,
        id: String,
    ): Any?

    suspend fun saveItineraries(
        list: List<*>,
    ): Any?
}
