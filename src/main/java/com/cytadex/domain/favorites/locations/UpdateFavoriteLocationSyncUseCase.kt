/*
 * Adds a location to a metro's cached favorites, blocking the calling thread until the store call
 * returns.
 */
package com.cytadex.domain.favorites.locations

import android.content.Context
import com.cytadex.data.favorites.location.FavoriteLocation
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator

object UpdateFavoriteLocationSyncUseCase {
    fun syncLocation(context: Context, metroId: String, location: FavoriteLocation) {
        runBlocking {
            // Note that addToCache takes the location first, then the metro id.
            ServiceLocator.get(context, FavoritesProvider::class.java, "get(...)").locations().addToCache(location, metroId)
        }
    }
}
