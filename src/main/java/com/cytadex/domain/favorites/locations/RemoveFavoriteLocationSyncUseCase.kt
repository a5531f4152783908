/*
 * Removes one favorite location from a metro, blocking the calling thread until the provider call
 * returns.
 */
package com.cytadex.domain.favorites.locations

import android.content.Context
import com.cytadex.data.favorites.location.FavoriteLocation
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator

object RemoveFavoriteLocationSyncUseCase {
    @JvmStatic
    fun removeFavoriteLocation(context: Context, metroId: String, location: FavoriteLocation) {
        runBlocking {
            // The argument order here is location, then metroId, the reverse of add.
            ServiceLocator.get(context, FavoritesProvider::class.java).locations().remove(location, metroId)
        }
    }
}
