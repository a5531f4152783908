package com.cytadex.data.tripplan.latest

import com.cytadex.data.tripplan.model.ItineraryId

/**
 * A repository which stores/loads a globally latest [Itinerary2].
 */
interface LatestItineraryRepository {

    /**
     * Gets the latest locally stored [Itinerary2].
     */
    suspend fun getLatestItinerary(): LatestItinerary?

    /**
     * Stores the [itineraryId] for later query via [getLatestItinerary].
     *
     * Only the id is stored; the [Itinerary2] itself is resolved from it when needed.
     */
    fun setLatestItineraryId(itineraryId: ItineraryId)
}
