/*
 * Intermediate step that records only which transport kind is used.
 */
package com.cytadex.data.favorites.routes

data class FavoriteRouteSequenceTransport(
    val transportType: FavoriteRouteTransportType,
) : FavoriteRouteSequenceElement
