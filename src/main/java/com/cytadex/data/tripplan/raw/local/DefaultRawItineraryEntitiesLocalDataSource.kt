/*
 * Keeps raw itinerary entities in a separate store per request id, replacing the whole stored
 * value on each write and reading back a single snapshot on each get.
 */
package com.cytadex.data.tripplan.raw.local

import datastore.DataStoreManager
import itinerary.RawItineraryEntities
import kotlinx.coroutines.flow.first

internal class DefaultRawItineraryEntitiesLocalDataSource(
    private val dataStore: DataStoreManager<RawItineraryEntities>,
) : RawItineraryEntitiesLocalDataSource {

    override suspend fun setRawItineraryEntities(rawItineraryEntities: RawItineraryEntities) {
        // The store is chosen by the entity's own requestId, so a later get must pass that same id
        // to find it.
        dataStore.getStore(dimension = rawItineraryEntities.requestId).updateData { rawItineraryEntities }
    }

    override suspend fun getRawItineraryEntities(requestId: String): RawItineraryEntities? {
        // first() takes only the current value, so callers get a snapshot rather than later
        // updates.
        return dataStore.getStore(dimension = requestId).data.first()
    }
}
