/*
 * A route location given by coordinates plus its address lines.
 */
package com.cytadex.data.favorites.routes

import com.cytadex.commons.geo.LatLonE6

data class FavoriteRouteCoordinatedLocation(
    val coordinates: LatLonE6,
    val addressLines: List<String>,
) : FavoriteRouteLocation
