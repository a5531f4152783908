package com.cytadex.data.favorites.location.local

import com.cytadex.data.favorites.location.FavoriteLocation
import com.cytadex.data.favorites.location.FavoriteLocations
import datastore.DataStoreManager

class DefaultFavoriteLocationsLocalDataSource(
    val dataStore: DataStoreManager<FavoriteLocations?>
) {
    /**
     * Adds the location to the data source.
     *
     * @param locationFavorite The location to add.
     * @param metroId The metro id to use.
     */
    suspend fun addFavoriteLocation(locationFavorite: FavoriteLocation, metroId: String) {
        dataStore.getStore(metroId).updateData { current ->
            current?.let {
                // A favoriteId already in the list makes adding a no-op, so the first stored entry
                // wins and a repeat add never creates a duplicate.
                if (current.locations.orEmpty().any { it.id == locationFavorite.id }) {
                    return@updateData current
                } else {
                    // The change goes into a copied list, so the current value handed to
                    // updateData is never changed in place.
                    val mutatedFavorites = current.locations.orEmpty().toMutableList().apply {
                        add(locationFavorite)
                    }
                    return@updateData current.copy(locations = mutatedFavorites)
                }
            } ?: return@updateData FavoriteLocations(
                metroId = metroId,
                locations = listOf(locationFavorite)
            )
        }
    }

    /**
     * Removes the location from the data source.
     *
     * @param locationFavorite The location to remove.
     * @param metroId The metro id to use.
     */
    suspend fun removeFavoriteLocation(locationFavorite: FavoriteLocation, metroId: String) {
        // When nothing is stored for the metro, the value stays null. When the favoriteId is
        // absent, the current value is kept as is.
        dataStore.getStore(metroId).updateData { current ->
            current?.let {
                if (current.locations.orEmpty().any { it.id == locationFavorite.id }) {
                    val mutatedFavorites =
                        current.locations.orEmpty().toMutableList().apply {
                            removeAll { it.id == locationFavorite.id }
                        }
                    return@updateData current.copy(locations = mutatedFavorites)
                } else {
                    return@updateData current
                }
            } ?: return@updateData null

        }
    }

    /**
     * Sets the location to the data source.
     *
     * @param homeFavoriteLocationFavorite The location to set as home.
     * @param metroId The metro id to use.
     */
    suspend fun setFavoriteHomeLocation(homeFavoriteLocationFavorite: FavoriteLocation?, metroId: String) {
        // When nothing is stored yet, a new record is created holding only home. Passing null
        // clears home and keeps locations and work.
        dataStore.getStore(metroId).updateData { current ->
            current?.copy(
                home = homeFavoriteLocationFavorite
            ) ?: return@updateData FavoriteLocations(
                metroId = metroId,
                home = homeFavoriteLocationFavorite
            )
        }
    }

    /**
     * Sets the location to the data source.
     *
     * @param workFavoriteLocationFavorite The location to set as work.
     * @param metroId The metro id to use.
     */
    suspend fun setFavoriteWorkLocation(workFavoriteLocationFavorite: FavoriteLocation?, metroId: String) {
        // Same as for home: when nothing is stored yet, a new record is created holding only work.
        // Passing null clears work.
        dataStore.getStore(metroId).updateData { current ->
            current?.copy(
                work = workFavoriteLocationFavorite
            ) ?: return@updateData FavoriteLocations(
                metroId = metroId,
                work = workFavoriteLocationFavorite
            )

        }
    }

    /**
     * Updates the location in the data source.
     *
     * @param locationFavorite The location to update.
     * @param metroId The metro id to use.
     */
    suspend fun updateFavoriteLocation(locationFavorite: FavoriteLocation, metroId: String) {
        // When nothing is stored for the metro, the value stays null rather than a record being
        // created.
        dataStore.getStore(metroId).updateData { current ->
            current?.let {
                // indexOfFirst gives -1 when no entry has this favoriteId. Only the first match is
                // replaced, and it keeps its position in the list.
                val index = current.locations.orEmpty().indexOfFirst { it.id == locationFavorite.id }
                if (index >= 0) {
                    val updated = current.locations.orEmpty().toMutableList().apply {
                        set(
                            index = index,
                            element = locationFavorite
                        )
                    }
                    return@updateData current.copy(locations = updated)
                } else {
                    // An unknown favoriteId leaves the data unchanged, so updating never inserts a
                    // new entry.
                    return@updateData current
                }
            } ?: return@updateData null
        }
    }
}
