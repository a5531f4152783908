/*
 * Two-value tag, IMPLICIT or EXPLICIT, carried by each sequence location.
 */
package com.cytadex.data.favorites.routes

enum class FavoriteRouteLocationType {
    IMPLICIT,
    EXPLICIT,
}
