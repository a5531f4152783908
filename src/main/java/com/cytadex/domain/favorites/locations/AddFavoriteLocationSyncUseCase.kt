/*
 * Adds one favorite location to a metro's favorites for callers outside coroutines, blocking the
 * calling thread until the provider's add call returns.
 */
package com.cytadex.domain.favorites.locations

import android.content.Context
import com.cytadex.data.favorites.location.FavoriteLocation
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator

object AddFavoriteLocationSyncUseCase {
    @JvmStatic
    fun addFavoriteLocation(context: Context, metroId: String, location: FavoriteLocation) {
        runBlocking {
            ServiceLocator.get(context, FavoritesProvider::class.java).locations().add(metroId, location)
        }
    }
}
