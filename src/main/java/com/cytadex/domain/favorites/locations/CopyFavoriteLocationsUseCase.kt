package com.cytadex.domain.favorites.locations

import com.cytadex.data.favorites.location.FavoriteLocationsStore
import kotlinx.coroutines.flow.first

/**
 * Utility for copying FavoriteLocations between two metros.
 */
object CopyFavoriteLocationsUseCase {

    /**
     * Copies missing home, work, and favorites into [targetMetroId]
     */
    suspend fun copy(store: FavoriteLocationsStore, sourceMetroId: String, targetMetroId: String) {
        // The store gives an empty record for a metro with no stored favorites, so both reads go on.
        val source = store.observeFavoriteLocations(sourceMetroId).first() ?: return
        val target = store.observeFavoriteLocations(targetMetroId).first() ?: return

        source.home?.let { home ->
            // if target have home -> do nothing
            // if target have no home -> copy home from source
            if (target.home == null) {
                // Home and work are copied only into empty slots, so existing target values always
                // win.
                store.setHome(targetMetroId, home)
            }
        }

        source.work?.let { work ->
            // if target have work -> do nothing
            // if target have no work -> copy work from source
            if (target.work == null) {
                // Work is written through update rather than a setter like home.
                store.update(targetMetroId, work)
            }
        }

        // copy all favorites from source to target even if target not empty
        source.locations.forEach { location ->
            store.add(targetMetroId, location)
        }
    }
}
