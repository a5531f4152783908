/*
 * Builds a LiveData of a metro's favorite routes for code outside coroutines. The repository's
 * flow is retried on a metro revision mismatch. Any error is reported and replaced by an empty
 * list, and repeated equal values are dropped.
 */
package com.cytadex.domain.favorites.routes

import locator.ServiceLocator
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.data.favorites.routes.FavoriteRoutes
import com.cytadex.data.gtfs.utils.retryOnMetroRevisionMismatch
import app.favorites.api.FavoritesProvider
import app.metro2.DataRepositories
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.runBlocking
import crash.CrashReporter
import kotlin.coroutines.EmptyCoroutineContext

object GetFavoriteRoutesLiveDataSyncUseCase {

    @JvmStatic
    @Throws(InterruptedException::class)
    fun getFavoriteRoutesLiveData(
        context: Context,
        metroId: String,
        metroRevision: String,
    ): LiveData<FavoriteRoutes> = runBlocking(EmptyCoroutineContext) {

        val favoritesProvider = ServiceLocator.get(context, FavoritesProvider::class.java)
        val repository = favoritesProvider.routes()
        val dataRepositories = ServiceLocator.get(context, DataRepositories::class.java)
        val gtfsProvider = dataRepositories.gtfsUtils

        // Only building the LiveData happens inside runBlocking. asLiveData collects the flow
        // later, while the LiveData has active observers.
        repository.observeFavoriteRoutes(metroId, metroRevision)
            .retryOnMetroRevisionMismatch(gtfsProvider)
            .catch {
                CrashReporter.getInstance().report(
                    ApplicationBugException("Failed to load favorite routes", it)
                )
                // After an error the flow ends with this empty list, so observers receive no
                // favorites instead of nothing at all.
                emit(FavoriteRoutes(metroId, emptyList()))
            }
            .asLiveData()
            .distinctUntilChanged()
    }
}
