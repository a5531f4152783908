/*
 * Builds one metro's favorites view from saved locations and stops. Each item is paired with its
 * creation time, and the pairs are sorted by that time. Home and work are copied unchanged from
 * the locations.
 */
package com.cytadex.domain.favorites.locations

import com.cytadex.data.favorites.location.FavoriteLocations
import com.cytadex.data.favorites.stop.FavoriteStops

internal class CombineFavoritesFunction(private val metroId: String) {
    fun invoke(
        favoriteLocations: FavoriteLocations,
        favoriteStops: FavoriteStops,
    ): FavoriteLocationsAndStops {
        val timedFavoriteLocations = favoriteLocations.locations.map { favoriteLocation ->
            Pair(
                first = FavoriteItem.Location(favoriteLocation),
                second = favoriteLocation.creationTime,
            )
        }
        val timedFavoriteStops = favoriteStops.stops.map { favoriteStop ->
            Pair(
                first = FavoriteItem.Stop(favoriteStop),
                second = favoriteStop.creationTime,
            )
        }
        // Merge stops and locations into one list ordered by creation time
        val timedFavoriteItems = timedFavoriteStops.plus(elements = timedFavoriteLocations)
        // The sort is ascending, so the oldest item comes first. sortedWith is stable, and
        // locations were appended after stops. So a stop and a location with the same time come
        // out as stop, then location.
        val sortedFavoriteItems = timedFavoriteItems.asSequence().sortedWith(comparator = PairTimeComparator()).map { pair ->
            pair.first
        }.toList()
        return FavoriteLocationsAndStops(
            metroId = metroId,
            home = favoriteLocations.home,
            work = favoriteLocations.work,
            geographicalFavorites = sortedFavoriteItems,
        )
    }
}
