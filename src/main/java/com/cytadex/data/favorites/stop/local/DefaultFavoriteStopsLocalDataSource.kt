/*
 * Stores each metro's favorite stops and lets callers add or remove one stop at a time. Each
 * change is a single updateData transform on that metro's store, which builds a new collection
 * through copyWithStops.
 */
package com.cytadex.data.favorites.stop.local

import datastore.DataStoreManager

class DefaultFavoriteStopsLocalDataSource(
    val datastore: DataStoreManager<FavoriteStopsEntity>,
) {
    suspend fun addFavoriteStop(
        metroId: String,
        stop: FavoriteStopEntity,
    ) {
        datastore.getStore(metroId).updateData { favoriteStopCollection ->
            favoriteStopCollection?.let {
                // Duplicates are matched by stopId alone, so re-adding a stop with a different
                // time or source keeps the stored entry unchanged.
                if (it.stops.any { entry -> entry.stopId == stop.stopId }) {
                    return@let it
                }

                it.copyWithStops(it.stops.toMutableList().apply { add(stop) })
            } ?: FavoriteStopsEntity(metroId, listOf(stop))
        }
    }

    suspend fun removeFavoriteStop(
        metroId: String,
        stopId: String,
    ) {
        datastore.getStore(metroId).updateData { favoriteStopCollection ->
            favoriteStopCollection?.let {
                // An unknown stopId returns the collection unchanged. If nothing is stored yet,
                // the transform returns null.
                val entry = it.stops.firstOrNull { entry -> entry.stopId == stopId }
                    ?: return@let it

                it.copyWithStops(it.stops.toMutableList().apply { remove(entry) })
            }
        }
    }
}
