package com.cytadex.data.favorites.stop

/**
 * Represents a group of favorite stops for a given metro area.
 *
 * @param metroId The identifier of the metro area these favorites belong to.
 * @param stops The list of favorite stops.
 */
data class FavoriteStops(
    val metroId: String,
    @JvmField val stops: List<FavoriteStop>,
)
