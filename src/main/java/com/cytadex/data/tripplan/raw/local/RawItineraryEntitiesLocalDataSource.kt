/*
 * Declares how raw itinerary entities are saved and read back by request id, with a nullable
 * result.
 */
package com.cytadex.data.tripplan.raw.local

import itinerary.RawItineraryEntities

interface RawItineraryEntitiesLocalDataSource {
    suspend fun setRawItineraryEntities(rawItineraryEntities: RawItineraryEntities)

    suspend fun getRawItineraryEntities(
        requestId: String,
    ): RawItineraryEntities?
}
