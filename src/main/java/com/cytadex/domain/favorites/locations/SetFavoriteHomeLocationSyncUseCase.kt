/*
 * Sets or clears a metro's home favorite location, blocking the calling thread until the provider
 * call returns.
 */
package com.cytadex.domain.favorites.locations

import android.content.Context
import com.cytadex.data.favorites.location.FavoriteLocation
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator

object SetFavoriteHomeLocationSyncUseCase {
    @JvmStatic
    fun setFavoriteHomeLocation(context: Context, metroId: String, home: FavoriteLocation?) {
        runBlocking {
            ServiceLocator.get(context, FavoritesProvider::class.java).locations().setHome(metroId, home)
        }
    }
}
