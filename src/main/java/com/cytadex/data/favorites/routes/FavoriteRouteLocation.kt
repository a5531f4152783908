/*
 * Sealed location type, implemented here by coordinated locations and transit stops.
 */
package com.cytadex.data.favorites.routes

sealed interface FavoriteRouteLocation
