package com.cytadex.data.tripplan.raw

import itinerary.RawItineraryEntities
import itinerary.RawItineraryEntity

/**
 * Raw itinerary entities repository.
 */
interface RawItineraryEntitiesRepository {
    // region Contract

    /**
     * Add a [RawItineraryEntity] to the repository.
     *
     * @param rawItineraryEntity [RawItineraryEntity] value.
     * @param enforceUniqueId If `true`, an existing [RawItineraryEntity] with the same id is replaced instead of
     * adding another one.
     */
    suspend fun addRawItineraryEntity(rawItineraryEntity: RawItineraryEntity, enforceUniqueId: Boolean)

    /**
     * Persist the raw entities represented by the corresponding [requestId].
     */
    suspend fun persistRawItineraryEntities(requestId: String): RawItineraryEntities?

    /**
     * Get raw entities by request id.
     */
    suspend fun getRawItineraryEntities(requestId: String): RawItineraryEntities?

    // endregion Contract
}
