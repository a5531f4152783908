/*
 * Declares the single suspend call that turns a GtfsDataCollectionIds request into a loaded
 * GtfsDataCollection.
 */
package com.cytadex.data.gtfs.collection

interface GtfsDataCollectionRepository {
    suspend fun getGtfsDataCollection(ids: GtfsDataCollectionIds): GtfsDataCollection
}
