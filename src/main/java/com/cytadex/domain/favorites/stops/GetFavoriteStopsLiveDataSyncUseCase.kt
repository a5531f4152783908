/*
 * Exposes a metro's favorite stops as LiveData to callers that cannot suspend. It takes the
 * provider's stop stream, retries it on metro revision mismatches, and replaces a failed stream
 * with an empty list after reporting the error. Repeated equal values are filtered out.
 */
package com.cytadex.domain.favorites.stops

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.data.favorites.stop.FavoriteStops
import com.cytadex.data.gtfs.utils.retryOnMetroRevisionMismatch
import crash.CrashReporter
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import app.metro2.DataRepositories

/**
 * Synchronous version of GetFavoriteStopsUseCase
 */
object GetFavoriteStopsLiveDataSyncUseCase {
    @JvmStatic
    @JvmName("getFavoriteStopsLiveData")
    operator fun invoke(context: Context, metroId: String, metroRevision: String): LiveData<FavoriteStops> {
        // No suspension happens inside this block. It only builds the flow chain, and asLiveData
        // starts collecting later, while the returned LiveData has active observers.
        return runBlocking {
            val favoritesProvider =
                ServiceLocator.get(context, FavoritesProvider::class.java)
            val gtfsBridge = ServiceLocator.get(context, DataRepositories::class.java).gtfsUtils

            // catch sits after the retry wrapper, so it only handles failures that pass through
            // retryOnMetroRevisionMismatch.
            favoritesProvider.stops().getFavoriteStopsStream(metroId, metroRevision)
                .retryOnMetroRevisionMismatch(gtfsBridge)
                .catch { error ->
                    CrashReporter.getInstance().report(ApplicationBugException("Failed to load favorite stops", error))
                    // After this fallback emission the flow completes, so this LiveData gets no
                    // further values from the stream.
                    emit(FavoriteStops(metroId, emptyList()))
                }.asLiveData().distinctUntilChanged()
        }
    }
}
