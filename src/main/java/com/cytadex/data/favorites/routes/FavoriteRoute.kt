/*
 * Describes one saved favorite route: id, optional name, source, creation time, origin,
 * destination and the intermediate sequence elements in list order.
 */
package com.cytadex.data.favorites.routes

import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource

data class FavoriteRoute(
    @JvmField val id: String,
    val creationTime: UtcTime,
    @JvmField val name: String?,
    @JvmField val source: FavoriteSource,
    @JvmField val origin: FavoriteRouteLocation,
    @JvmField val destination: FavoriteRouteLocation,
    @JvmField val intermediate: List<FavoriteRouteSequenceElement>,
)
