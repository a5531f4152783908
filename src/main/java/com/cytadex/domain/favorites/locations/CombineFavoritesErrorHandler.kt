/*
 * Handles a failure while loading favorites: it reports the error as an application bug, then
 * emits an empty result for the same metro, so collectors still receive a value.
 */
package com.cytadex.domain.favorites.locations

import com.cytadex.core.common.util.ApplicationBugException
import crash.CrashReporter
import kotlinx.coroutines.flow.FlowCollector

internal class CombineFavoritesErrorHandler(private val metroId: String) {
    suspend fun invoke(collector: FlowCollector<FavoriteLocationsAndStops>, e: Throwable) {
        CrashReporter.getInstance().report(
            ApplicationBugException(
                "Failed to load favorite locations and stops",
                e,
            )
        )
        // Null home and work plus an empty list stand for "no favorites".
        collector.emit(
            value = FavoriteLocationsAndStops(
                metroId = metroId,
                home = null,
                work = null,
                geographicalFavorites = emptyList(),
            )
        )
    }
}
