/*
 * Intermediate step naming a location, tagged implicit or explicit by type.
 */
package com.cytadex.data.favorites.routes

data class FavoriteRouteSequenceLocation(
    val type: FavoriteRouteLocationType,
    val location: FavoriteRouteLocation,
) : FavoriteRouteSequenceElement
