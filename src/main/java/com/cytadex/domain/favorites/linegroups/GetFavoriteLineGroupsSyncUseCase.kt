/*
 * Reads the current favorite line groups for a metro once, blocking the caller until the first
 * value arrives.
 */
package com.cytadex.domain.favorites.linegroups

import locator.ServiceLocator
import android.content.Context
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.data.favorites.linegroup.FavoriteLineGroups
import com.cytadex.data.gtfs.utils.retryOnMetroRevisionMismatch
import app.favorites.api.FavoritesProvider
import app.metro2.DataRepositories
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import crash.CrashReporter

/**
 * Gets the latest favorite line-groups for the given metro.
 *
 * Unlike [GetFavoriteLineGroupsLiveDataSyncUseCase], this is a one-shot execution that finished after the data
 * has been loaded.
 */
object GetFavoriteLineGroupsSyncUseCase {

    /**
     * Java sees this as a static getFavoriteLineGroups call.
     */
    @JvmStatic
    @JvmName("getFavoriteLineGroups")
    fun invoke(
        context: Context,
        metroId: String,
        metroRevision: String,
    ): FavoriteLineGroups = runBlocking {
        // Both dependencies are looked up on each call.
        val favoritesRepository = ServiceLocator.get(context, FavoritesProvider::class.java).favoriteLineGroupsRepository
        val gtfsUtils = ServiceLocator.get(context, DataRepositories::class.java).gtfsUtils
        // first() takes the first emission and cancels the stream.
        favoritesRepository
            .getFavoriteLinesGroupStream(metroId, metroRevision)
            .retryOnMetroRevisionMismatch(gtfsUtils)
            .catch { e ->
                CrashReporter.getInstance().report(
                    ApplicationBugException("Failed to load single favorite line groups", e),
                )
                // Emitting here gives first() a value when the stream fails before emitting, so
                // callers receive an empty group list instead of an exception.
                emit(FavoriteLineGroups(metroId, emptyList()))
            }
            .first()
    }
}
