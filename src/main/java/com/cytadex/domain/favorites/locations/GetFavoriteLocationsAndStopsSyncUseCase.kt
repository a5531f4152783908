/*
 * Returns the first combined favorites value for a metro, blocking the calling thread until the
 * flow emits.
 */
package com.cytadex.domain.favorites.locations

import android.content.Context
import com.cytadex.domain.favorites.locations.FavoriteLocationsAndStopsFlow.combineFavorites
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

object GetFavoriteLocationsAndStopsSyncUseCase {
    @JvmStatic
    fun getFavoriteLocationsAndStops(
        context: Context,
        metroId: String,
        metroRevision: String,
    ): FavoriteLocationsAndStops {
        return runBlocking {
            // first() cancels the flow after one value. It throws NoSuchElementException if the
            // flow completes without emitting.
            combineFavorites(
                context = context,
                metroId = metroId,
                metroRevision = metroRevision,
            ).first()
        }
    }
}
