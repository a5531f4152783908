/*
 * Sealed type for a route's intermediate steps: a location or a transport.
 */
package com.cytadex.data.favorites.routes

sealed interface FavoriteRouteSequenceElement
