package com.cytadex.data.tripplan.itinerary

import com.cytadex.data.tripplan.model.ItineraryId
import itinerary2.Itinerary2

/**
 * Lookups for itineraries: one by its id, those of a result section, and a list of ids in order.
 */
interface ItineraryRemoteDataSource {
    suspend fun getRemoteItinerary(itineraryId: ItineraryId): Itinerary2?

    suspend fun getItinerariesBySection(
        requestId: String,
        id: String,
    ): List<Itinerary2>?

    suspend fun saveItineraries(
        list: List<ItineraryId>,
    ): List<Itinerary2>
}
