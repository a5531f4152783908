/*
 * Converts favorite data from the app's data layer into the protocol types sent to the server.
 * Route endpoints become location descriptors, saved locations become MVFavoriteLocation objects
 * carrying their descriptor, and FavoriteSource maps onto MVFavoriteSource, which toProtocol uses
 * for the source field.
 */
package app.favorites.api

import app.bridge.ProtocolConverters
import com.cytadex.data.favorites.FavoriteSource
import com.cytadex.data.favorites.location.FavoriteLocation as FavoriteLocation2
import com.cytadex.data.favorites.routes.FavoriteRouteCoordinatedLocation
import com.cytadex.data.favorites.routes.FavoriteRouteLocation
import com.cytadex.data.favorites.routes.FavoriteRouteStop
import com.telmezo.cytadex.protocol.common.MVLocationDescriptor
import com.telmezo.cytadex.protocol.common.MVLocationType
import com.telmezo.cytadex.protocol.favorites.MVFavoriteLocation
import com.telmezo.cytadex.protocol.favorites.MVFavoriteLocationType
import com.telmezo.cytadex.protocol.favorites.MVFavoriteSource

/**
 * The when has no else branch, so each new FavoriteRouteLocation subtype needs a case here before
 * it compiles.
 */
internal val FavoriteRouteLocation.locationDescriptor: MVLocationDescriptor
    get() = when (this) {
        is FavoriteRouteCoordinatedLocation -> {
            MVLocationDescriptor(
                    ProtocolConverters.toProtocolLatLon(coordinates),
                    MVLocationType.LatLon
            ).apply {
                // Only the first address line becomes the caption, unlike toProtocol below, which
                // joins all of them.
                if (addressLines.isNotEmpty()) caption = addressLines.first()
            }
        }
        is FavoriteRouteStop -> {
            MVLocationDescriptor(
                    ProtocolConverters.toProtocolLatLon(stop.location),
                    MVLocationType.Stop
            ).apply {
                caption = stop.name
                id = ProtocolConverters.toProtocolId(stop.id)
                markIdSet()
            }
        }
    }

internal fun FavoriteLocation2.toProtocol(type: MVFavoriteLocationType): MVFavoriteLocation {
    val locationDescriptor = MVLocationDescriptor(
            ProtocolConverters.toProtocolLatLon(coordinates),
            MVLocationType.LatLon
    )
    // Lines A and B give the caption "A, B"; with no lines the caption is left unset.
    if (addressLines.isNotEmpty()) locationDescriptor.caption = addressLines.joinToString(", ")
    return MVFavoriteLocation(
            type,
            name,
            locationDescriptor,
            source.protocol
    )
}

internal val FavoriteSource.protocol: MVFavoriteSource
    get() = when (this) {
        // Each source maps to the protocol constant of the same name.
        FavoriteSource.UNKNOWN -> MVFavoriteSource.UNKNOWN
        FavoriteSource.MANUAL -> MVFavoriteSource.MANUAL
        FavoriteSource.AUTOMATIC -> MVFavoriteSource.AUTOMATIC
    }
