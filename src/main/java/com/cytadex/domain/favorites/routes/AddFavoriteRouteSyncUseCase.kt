/*
 * Lets callers outside coroutines add a favorite route for a metro by blocking the calling thread
 * until the route repository's suspend call returns.
 */
package com.cytadex.domain.favorites.routes

import locator.ServiceLocator
import android.content.Context
import com.cytadex.data.favorites.routes.FavoriteRoute
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.runBlocking

object AddFavoriteRouteSyncUseCase {

    @JvmStatic
    fun addFavoriteRoute(
        context: Context,
        metroId: String,
        route: FavoriteRoute,
    ) = runBlocking {
        // The provider is looked up on every call rather than cached.
        ServiceLocator.get(context, FavoritesProvider::class.java)
            .routes()
            .addFavoriteRoute(metroId, route)
    }
}
