/*
 * Blocks the calling thread while the route repository's updateFavoriteRoute runs for the given
 * metro and route. The function returns whatever that call returns.
 */
package com.cytadex.domain.favorites.routes

import locator.ServiceLocator
import android.content.Context
import com.cytadex.data.favorites.routes.FavoriteRoute
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.runBlocking

object UpdateFavoriteRouteSyncUseCase {

    /**
     * InterruptedException is declared for Java callers, since runBlocking throws it if the
     * waiting thread is interrupted.
     */
    @JvmStatic
    @Throws(InterruptedException::class)
    fun updateFavoriteRoute(
        context: Context,
        metroId: String,
        route: FavoriteRoute,
    ) = runBlocking {
        ServiceLocator.get(context, FavoritesProvider::class.java)
            .routes()
            .updateFavoriteRoute(metroId, route)
    }
}
