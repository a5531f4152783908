/*
 * Sealed marker for route endpoints; the implementers shown here are coordinated locations and
 * stops.
 */
package com.cytadex.data.favorites.routes.local

sealed interface FavoriteRouteLocation
