/*
 * Sets a metro's work location from non-coroutine code, blocking the calling thread until the
 * store's update returns.
 */
package com.cytadex.domain.favorites.locations

import android.content.Context
import com.cytadex.data.favorites.location.FavoriteLocation
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator

object SetFavoriteWorkLocationSyncUseCase {
    fun syncWorkLocation(context: Context, metroId: String, work: FavoriteLocation?) {
        runBlocking {
            // A null work is passed on to update unchanged.
            ServiceLocator.get(context, FavoritesProvider::class.java, "get(...)").locations().update(metroId, work)
        }
    }
}
