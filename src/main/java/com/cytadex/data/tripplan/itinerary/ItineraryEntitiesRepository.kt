/*
 * Declares how entities are added per request id, persisted and read back; the nullable results
 * let a request have nothing to return.
 */
package com.cytadex.data.tripplan.itinerary

import app.itinerary.ItineraryEntities
import app.itinerary.ItineraryEntity

interface ItineraryEntitiesRepository {
    suspend fun getItineraryEntities(requestId: String): ItineraryEntities?

    suspend fun persistItineraryEntities(requestId: String): ItineraryEntities?

    suspend fun addItineraryEntity(entity: ItineraryEntity, replace: Boolean)
}
