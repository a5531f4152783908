/*
 * Writes an itinerary entities snapshot into the store chosen by its request id, replacing that
 * store's previous contents.
 */
package com.cytadex.data.tripplan.itinerary.local

import datastore.DataStoreManager
import app.itinerary.ItineraryEntities

class DefaultItineraryEntitiesLocalDataSource(val dataStore: DataStoreManager<ItineraryEntities>) {
    suspend fun setItineraryEntities(itineraryEntities: ItineraryEntities) {
        dataStore.getStore(itineraryEntities.requestId).updateData { itineraryEntities }
    }
}
