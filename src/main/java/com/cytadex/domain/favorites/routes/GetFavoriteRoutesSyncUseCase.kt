/*
 * Reads a metro's favorite routes once and blocks the caller until a value is ready. It takes the
 * first value from the same retried repository flow that the LiveData variant uses. On failure it
 * reports the error and returns an empty list.
 */
package com.cytadex.domain.favorites.routes

import locator.ServiceLocator
import android.content.Context
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.data.favorites.routes.FavoriteRoutes
import com.cytadex.data.gtfs.utils.retryOnMetroRevisionMismatch
import app.favorites.api.FavoritesProvider
import app.metro2.DataRepositories
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import crash.CrashReporter
import kotlin.coroutines.EmptyCoroutineContext

object GetFavoriteRoutesSyncUseCase {

    @JvmStatic
    @Throws(InterruptedException::class)
    fun getFavoriteRoutes(
        context: Context,
        metroId: String,
        metroRevision: String,
    ): FavoriteRoutes = runBlocking(EmptyCoroutineContext) {

        val favoritesProvider = ServiceLocator.get(context, FavoritesProvider::class.java)
        val repository = favoritesProvider.routes()
        val dataRepositories = ServiceLocator.get(context, DataRepositories::class.java)
        val gtfsProvider = dataRepositories.gtfsUtils

        // first() returns the first emitted value and cancels the upstream collection.
        repository.observeFavoriteRoutes(metroId, metroRevision)
            .retryOnMetroRevisionMismatch(gtfsProvider)
            .catch {
                CrashReporter.getInstance().report(
                    ApplicationBugException("Failed to load single favorite routes", it)
                )
                // Because catch emits this fallback, first() still gets a value when the upstream
                // fails before emitting, instead of throwing.
                emit(FavoriteRoutes(metroId, emptyList()))
            }.first()
    }
}
