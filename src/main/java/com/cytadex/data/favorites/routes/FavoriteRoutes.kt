/*
 * Groups the favorite routes stored for one metro, identified by metroId.
 */
package com.cytadex.data.favorites.routes

data class FavoriteRoutes(
    val metroId: String,
    @JvmField val routes: List<FavoriteRoute>,
)
