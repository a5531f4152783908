package com.cytadex.data.favorites.routes

import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource

/**
 * A saved route; intermediate holds the ordered locations and transports between origin and
 * destination, and may be empty.
 */
data class FavoriteRoute(
    val id: String,
    val creationTime: UtcTime,
    val name: String?,
    val source: FavoriteSource,
    val origin: FavoriteRouteLocation,
    val destination: FavoriteRouteLocation,
    val intermediate: List<FavoriteRouteSequenceElement>,
)
