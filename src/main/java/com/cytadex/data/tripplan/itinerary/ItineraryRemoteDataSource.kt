package com.cytadex.data.tripplan.itinerary

import com.cytadex.data.tripplan.model.ItineraryId

/**
 * Remote lookups for itineraries and their entities; results are untyped.
 */
interface ItineraryRemoteDataSource {
    suspend fun getRemoteItinerary(itineraryId: ItineraryId): Any?

    suspend fun getItineraryEntity(
        requestId: String,
        id: String,
    ): Any?

    suspend fun saveItineraries(
        list: List<*>,
    ): Any?
}
