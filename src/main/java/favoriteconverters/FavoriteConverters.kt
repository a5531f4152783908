/*
 * Each function forwards to one conversion imported from app.favorites.api and adds nothing of its
 * own, so each result is exactly that conversion's result.
 */
package favoriteconverters

import app.favorites.api.locationDescriptor
import app.favorites.api.protocol
import app.favorites.api.toProtocol
import com.cytadex.data.favorites.FavoriteSource
import com.cytadex.data.favorites.location.FavoriteLocation
import com.cytadex.data.favorites.routes.FavoriteRouteLocation
import com.telmezo.cytadex.protocol.common.MVLocationDescriptor
import com.telmezo.cytadex.protocol.favorites.MVFavoriteLocation
import com.telmezo.cytadex.protocol.favorites.MVFavoriteLocationType
import com.telmezo.cytadex.protocol.favorites.MVFavoriteSource

// The snapshot message's names for the favorite mappings of app.favorites.api.

fun FavoriteSource.toFavoriteSource(): MVFavoriteSource = protocol

/**
 * The location type passes through unchanged to toProtocol.
 */
fun FavoriteLocation.toFavoriteLocation(type: MVFavoriteLocationType): MVFavoriteLocation = toProtocol(type)

/**
 * Reads the imported locationDescriptor property of the route location.
 */
fun FavoriteRouteLocation.toMVLocationDescriptor(): MVLocationDescriptor = locationDescriptor
