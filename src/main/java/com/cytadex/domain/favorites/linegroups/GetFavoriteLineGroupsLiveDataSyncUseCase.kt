/*
 * Builds a LiveData of favorite line groups from the repository's stream, with a fallback to an
 * empty list when the stream fails.
 */
package com.cytadex.domain.favorites.linegroups

import locator.ServiceLocator
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.data.favorites.linegroup.FavoriteLineGroups
import com.cytadex.data.gtfs.utils.retryOnMetroRevisionMismatch
import app.favorites.api.FavoritesProvider
import app.metro2.DataRepositories
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.runBlocking
import crash.CrashReporter

/**
 * Same as [GetFavoriteLineGroupsSyncUseCase], but returns a [LiveData] that is updated whenever the
 * favorite line-groups stream emits.
 */
object GetFavoriteLineGroupsLiveDataSyncUseCase {

    /**
     * The JVM annotations expose invoke to Java as a static getFavoriteLineGroupsLiveData call.
     */
    @JvmStatic
    @JvmName("getFavoriteLineGroupsLiveData")
    fun invoke(
        context: Context,
        metroId: String,
        metroRevision: String,
    ): LiveData<FavoriteLineGroups> = runBlocking {
        // runBlocking only covers these lookups and assembling the chain; asLiveData collects the
        // flow later, while the LiveData has active observers.
        val favoritesRepository = ServiceLocator.get(context, FavoritesProvider::class.java).favoriteLineGroupsRepository
        val gtfsUtils = ServiceLocator.get(context, DataRepositories::class.java).gtfsUtils
        // distinctUntilChanged at the end drops a value equal to the previous one, so observers
        // are not re-notified for identical data.
        favoritesRepository
            .getFavoriteLinesGroupStream(metroId, metroRevision)
            .retryOnMetroRevisionMismatch(gtfsUtils)
            .catch { e ->
                CrashReporter.getInstance().report(
                    ApplicationBugException("Failed to load favorite line groups", e),
                )
                // After reporting, an empty FavoriteLineGroups for metroId is emitted and the flow
                // ends, so observers get no later updates.
                emit(FavoriteLineGroups(metroId, emptyList()))
            }
            .asLiveData()
            .distinctUntilChanged()
    }
}
