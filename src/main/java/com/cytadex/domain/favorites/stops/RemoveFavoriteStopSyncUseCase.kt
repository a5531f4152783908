/*
 * Removes a stop from a metro's favorites from code that cannot suspend. It uses the
 * ServiceLocator's FavoritesProvider and blocks until the removal call returns.
 */
package com.cytadex.domain.favorites.stops

import android.content.Context
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator

/**
 * Synchronous version of RemoveFavoriteStopUseCase.
 */
object RemoveFavoriteStopSyncUseCase {
    operator fun invoke(
        context: Context,
        metroId: String,
        stopId: String
    ) {
        val favoritesProvider =
            ServiceLocator.get(context, FavoritesProvider::class.java)

        // The caller's thread stays blocked for the whole removal.
        runBlocking {
            favoritesProvider.stops().removeFavoriteStop(
                metroId = metroId,
                stopId = stopId,
            )
        }
    }
}
