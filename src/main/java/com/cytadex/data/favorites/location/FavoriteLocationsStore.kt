package com.cytadex.data.favorites.location

import kotlinx.coroutines.flow.Flow

/**
 * Handles the favorite locations of the user.
 */
public interface FavoriteLocationsStore {

    /**
     * Observe changes in favorite locations of the given [metroId]. They are grouped in an instance
     * of [FavoriteLocations].
     */
    public fun observeFavoriteLocations(metroId: String): Flow<FavoriteLocations>

    /**
     * Adds a new favorite [location] for the given [metroId].
     */
    public suspend fun add(metroId: String, location: FavoriteLocation)

    /**
     * Non-suspending form taking an explicit continuation. It may return a result directly or
     * suspend through the continuation.
     */
    public suspend fun addToCache(location: FavoriteLocation, metroId: String)

    /**
     * Removes [location] for the given [metroId].
     */
    public suspend fun remove(location: FavoriteLocation, metroId: String)

    /**
     * Non-suspending cache update taking an explicit continuation, in the same form as addToCache.
     */
    public suspend fun setHome(metroId: String, home: FavoriteLocation?)

    /**
     * Updates the [location] for the given [metroId].
     */
    public suspend fun update(metroId: String, location: FavoriteLocation?)
}
