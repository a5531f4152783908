package com.cytadex.data.favorites.routes

/**
 * All favorite routes stored for one metro.
 */
data class FavoriteRoutes(
    val metroId: String,
    val routes: List<FavoriteRoute>,
)
