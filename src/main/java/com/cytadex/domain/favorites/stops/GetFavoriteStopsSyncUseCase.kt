/*
 * Returns a one-time snapshot of a metro's favorite stops to callers that cannot suspend. It
 * blocks on the provider's stop stream, retries on metro revision mismatches, and takes the first
 * value. If the stream fails, it reports the error and returns an empty list.
 */
package com.cytadex.domain.favorites.stops

import android.content.Context
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.data.favorites.stop.FavoriteStops
import com.cytadex.data.gtfs.utils.retryOnMetroRevisionMismatch
import crash.CrashReporter
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import app.metro2.DataRepositories

/**
 * Synchronous version of GetFavoriteStopsUseCase
 */
object GetFavoriteStopsSyncUseCase {
    @JvmStatic
    @JvmName("getFavoriteStops")
    operator fun invoke(context: Context, metroId: String, metroRevision: String): FavoriteStops {
        val favoritesProvider =
            ServiceLocator.get(context, FavoritesProvider::class.java)

        val gtfsBridge = ServiceLocator.get(context, DataRepositories::class.java).gtfsUtils

        // first() returns the first emission and cancels the stream, so later updates are never
        // seen.
        return runBlocking {
            favoritesProvider.stops().getFavoriteStopsStream(metroId, metroRevision)
                .retryOnMetroRevisionMismatch(gtfsBridge)
                .catch { error ->
                    CrashReporter.getInstance().report(ApplicationBugException("Failed to load single favorite stops", error))
                    // Because of this fallback, an error before the first value makes first()
                    // return an empty FavoriteStops for metroId instead of throwing.
                    emit(FavoriteStops(metroId, emptyList()))
                }.first()
        }
    }

}
