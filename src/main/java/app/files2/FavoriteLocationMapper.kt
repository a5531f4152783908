/*
 * Converts a location descriptor into a stored favorite-route location. A STOP with a server id
 * becomes a stop entity keyed by that id's string form. Any other descriptor becomes a coordinate
 * entity built from asLocationPair.
 */
package app.files2

import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.data.favorites.routes.local.FavoriteRouteCoordinatedLocationEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteLocation
import com.cytadex.data.favorites.routes.local.FavoriteRouteStopEntity
import com.cytadex.transit.LocationDescriptor

class FavoriteLocationMapper(val context: GeneratedComponentApplication<*, *, *>) {
    companion object {
        @JvmStatic
        fun toFavoriteRoute(location: LocationDescriptor): FavoriteRouteLocation {
            if (location.type == LocationDescriptor.LocationType.STOP && location.serverId != null) {
                return FavoriteRouteStopEntity(location.serverId!!.id.toString())
            }

            // Reached for stops without a server id too, so those must carry latLon or
            // asLocationPair throws.
            val locationPair = asLocationPair(location)
            return FavoriteRouteCoordinatedLocationEntity(locationPair.first, locationPair.second)
        }
    }
}
