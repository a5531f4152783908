/*
 * Adds a stop to a metro's favorites from code that cannot suspend. It gets the FavoritesProvider
 * from the ServiceLocator and blocks the calling thread until the stop store's add call returns.
 */
package com.cytadex.domain.favorites.stops

import android.content.Context
import com.cytadex.data.favorites.FavoriteSource
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator

/**
 * Synchronous version of AddFavoriteStopUseCase.
 */
object AddFavoriteStopSyncUseCase {
    operator fun invoke(
        context: Context,
        metroId: String,
        stopId: String,
        source: FavoriteSource,
    ) {
        val favoritesProvider =
            ServiceLocator.get(context, FavoritesProvider::class.java)

        // The calling thread stays blocked until the suspend call finishes, so any delay in the
        // add is felt directly by the caller.
        runBlocking {
            favoritesProvider.stops().addFavoriteStop(
                metroId = metroId,
                stopId = stopId,
                source = source,
            )
        }
    }
}
