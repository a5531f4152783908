package com.cytadex.data.favorites.stop

import com.cytadex.data.favorites.FavoriteSource
import kotlinx.coroutines.flow.Flow

/**
 * A repository to manage favorite stops.
 */
interface FavoriteStopsRepository {

    /**
     * Gets the favorite stops for a specific metro area.
     */
    fun getFavoriteStopsStream(metroId: String, metroRevision: String): Flow<FavoriteStops>

    /**
     * Removes a favorite stop for a specific metro area.
     */
    suspend fun removeFavoriteStop(metroId: String, stopId: String)

    /**
     * Adds a favorite stop for a specific metro area.
     */
    suspend fun addFavoriteStop(metroId: String, stopId: String, source: FavoriteSource)
}
