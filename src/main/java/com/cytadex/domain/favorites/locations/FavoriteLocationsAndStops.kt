package com.cytadex.domain.favorites.locations

import com.cytadex.data.favorites.location.FavoriteLocation

/**
 * A data class that represents the combined favorite locations and stops for a specific metro.
 *
 * @param metroId The unique identifier of the metro.
 * @param home The [FavoriteLocation] that represents the home location, nullable if not set.
 * @param work The [FavoriteLocation] that represents the work location, nullable if not set.
 * @param geographicalFavorites A list of [FavoriteItem] representing either a favorite location or a favorite stop.
 */
data class FavoriteLocationsAndStops(
    @JvmField val metroId: String,
    @JvmField val home: FavoriteLocation?,
    @JvmField val work: FavoriteLocation?,
    @JvmField val geographicalFavorites: List<FavoriteItem>,
)
