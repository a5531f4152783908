/*
 * Route location backed by a TransitStop2, imported under the alias TransitStop.
 */
package com.cytadex.data.favorites.routes

import app.metro2.TransitStop2 as TransitStop

data class FavoriteRouteStop(
    val stop: TransitStop,
) : FavoriteRouteLocation
