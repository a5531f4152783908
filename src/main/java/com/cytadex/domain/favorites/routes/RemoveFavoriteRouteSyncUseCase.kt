/*
 * Removes the favorite route with the given ID from a metro's favorites, blocking the calling
 * thread until the repository call returns.
 */
package com.cytadex.domain.favorites.routes

import locator.ServiceLocator
import android.content.Context
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.runBlocking

object RemoveFavoriteRouteSyncUseCase {

    @JvmStatic
    fun removeFavoriteRoute(
        context: Context,
        metroId: String,
        routeId: String,
    ) = runBlocking {
        ServiceLocator.get(context, FavoritesProvider::class.java)
            .routes()
            .removeFavoriteRoute(metroId, routeId)
    }
}
