package com.cytadex.domain.favorites.locations

import android.content.Context
import com.cytadex.data.gtfs.utils.retryOnMetroRevisionMismatch
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import locator.ServiceLocator
import app.metro2.DataRepositories

/**
 * A utility object for combining favorite locations and favorite stops into a single flow.
 */
object FavoriteLocationsAndStopsFlow {

    /**
     * Combines favorite locations and favorite stops into a single flow for a given metro.
     *
     * @param context The context used to retrieve repositories and handle retry logic.
     * @param metroId The unique identifier for the metro area.
     * @param metroRevision The revision of the metro data.
     * @return A [Flow] emitting combined [FavoriteLocationsAndStops], or an empty one for [metroId] if there is an error.
     */
    fun combineFavorites(
        context: Context,
        metroId: String,
        metroRevision: String,
    ): Flow<FavoriteLocationsAndStops> {

        // Retrieve required repositories from the application context.
        val repositories: DataRepositories = ServiceLocator.get(context.applicationContext, DataRepositories::class.java)
        // Needed so a metro revision mismatch restarts the combined flow instead of reaching the
        // catch below.
        val gtfsUtils = repositories.gtfsUtils
        val favoritesProvider = ServiceLocator.get(context, FavoritesProvider::class.java, "get(...)")

        // Observe favorite locations for the given metro ID.
        val favoriteLocations = favoritesProvider.locations().observeFavoriteLocations(metroId)

        // Retrieve favorite stops for the given metro ID and revision.
        val favoritesStops = favoritesProvider.stops().getFavoriteStopsStream(metroId, metroRevision)

        // Combine favorite locations and favorite stops into a single FavoriteLocationsAndStops,
        // ordered by when each was added.
        val combinedFlow = combine(
            favoriteLocations,
            favoritesStops,
            CombineFavoritesFunction(metroId)::invoke,
        )
            // Retry the flow if a metro revision mismatch occurs.
            .retryOnMetroRevisionMismatch(gtfsUtils)

            // Handle any errors and emit an empty result in case of failure.
            .catch {
                // Any failure other than a retried revision mismatch ends the flow with this
                // single empty result, so collectors see no home, no work and no favorites rather
                // than an exception.
                emit(FavoriteLocationsAndStops(metroId, null, null, emptyList()))
            }

        // Nothing emits until both sources have produced at least one value, because combine waits
        // for each upstream before its first emission.
        return combinedFlow
    }
}
