/*
 * Turns a user's whole favorites state (favorite and frequent line groups, favorite stops, saved
 * locations and saved routes) into one protocol server message for the MESSAGE Kinesis stream. The
 * domain collections are held as mutable properties and are read only when toThrift runs. toThrift
 * converts each group into its MV counterpart and keeps the input order. It then wraps the lists
 * in an MVSetFavoriteLineGroupsAndStops that is stamped with the current time and the user key.
 */
package com.cytadex.data.favorites.snapshot

import com.cytadex.core.aws.kinesis.KinesisStream
import com.cytadex.core.aws.kinesis.ThriftKinesisable
import com.cytadex.data.favorites.frequentlinegroups.FrequentLineGroups
import com.cytadex.data.favorites.linegroup.FavoriteLineGroups
import com.cytadex.data.favorites.location.FavoriteLocations
import com.cytadex.data.favorites.routes.FavoriteRouteLocationType
import com.cytadex.data.favorites.routes.FavoriteRouteSequenceLocation
import com.cytadex.data.favorites.routes.FavoriteRouteSequenceTransport
import com.cytadex.data.favorites.routes.FavoriteRouteTransportType
import com.cytadex.data.favorites.routes.FavoriteRoutes
import com.cytadex.data.favorites.stop.FavoriteStops
import com.telmezo.cytadex.protocol.common.MVRouteType
import com.telmezo.cytadex.protocol.favorites.MVFavoriteLineGroup
import com.telmezo.cytadex.protocol.favorites.MVFavoriteLocation
import com.telmezo.cytadex.protocol.favorites.MVFavoriteLocationType
import com.telmezo.cytadex.protocol.favorites.MVFavoriteRoute
import com.telmezo.cytadex.protocol.favorites.MVFavoriteSource
import com.telmezo.cytadex.protocol.favorites.MVFavoriteStop
import com.telmezo.cytadex.protocol.favorites.MVSetFavoriteLineGroupsAndStops
import com.telmezo.cytadex.protocol.kinesis.MVServerMessage
import com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocation
import com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType
import com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateRoute
import com.telmezo.cytadex.protocol.tripplannerroute.MVItineraryRoute
import com.telmezo.cytadex.protocol.tripplannerroute.MVRouteSequence
import com.telmezo.cytadex.protocol.tripplannerroute.MVRouteSequenceStep
import favoriteconverters.toFavoriteLocation
import favoriteconverters.toFavoriteSource
import favoriteconverters.toMVLocationDescriptor
import app.protocol.parseInt

/**
 * Because every property is a var, any reassignment made before toThrift is called appears in the
 * message that is produced.
 */
class FavoritesSnapshotMessage(
    var userKey: String,
    var favoriteLineGroups: FavoriteLineGroups,
    var frequentLineGroups: FrequentLineGroups,
    var favoriteStops: FavoriteStops,
    var favoriteLocations: FavoriteLocations,
    var favoriteRoutes: FavoriteRoutes
) : ThriftKinesisable<MVServerMessage>() {

    override fun getStream() = KinesisStream.MESSAGE

    override suspend fun toThrift(): MVServerMessage {
        // The metro id is taken only from favoriteLocations; the metroId of the other collections
        // is never read.
        val metroId = favoriteLocations.metroId.parseInt()
        // The capacity is only an initial size hint: the list still grows as needed when the
        // frequent groups are appended below.
        val favoriteLineGroups1 = ArrayList<MVFavoriteLineGroup>(
            favoriteLineGroups.lineGroups.size + favoriteLineGroups.lineGroups.size
        )

        // Favorite groups come first and keep their own source. A line group that is both a
        // favorite and frequent is added twice, once with each source.
        for (favoriteLineGroup in favoriteLineGroups.lineGroups) {
            favoriteLineGroups1.add(
                MVFavoriteLineGroup(
                    favoriteLineGroup.lineGroup.id.parseInt(),
                    favoriteLineGroup.source.toFavoriteSource()
                )
            )
        }

        // Every frequent group is tagged FREQUENT, whatever its origin.
        for (frequentLineGroup in frequentLineGroups.lineGroups) {
            favoriteLineGroups1.add(
                MVFavoriteLineGroup(
                    frequentLineGroup.lineGroup.id.parseInt(), MVFavoriteSource.FREQUENT
                )
            )
        }

        // Stops map one to one and keep their order and their own source.
        val favoriteStops1 = favoriteStops.stops.map { s ->
            MVFavoriteStop(
                s.stop.id.parseInt(),
                s.source.toFavoriteSource()
            )
        }

        // The order is fixed: home, then work, then the other addresses. A null home or work is
        // simply skipped, so home set, work null and two addresses give HOME, ADDRESS, ADDRESS.
        val favoriteLocations1 = ArrayList<MVFavoriteLocation>()
        favoriteLocations.home?.also {
            favoriteLocations1.add(it.toFavoriteLocation(MVFavoriteLocationType.HOME))
        }
        favoriteLocations.work?.also {
            favoriteLocations1.add(it.toFavoriteLocation(MVFavoriteLocationType.WORK))
        }
        favoriteLocations1.addAll(
            favoriteLocations.locations.map { l ->
                l.toFavoriteLocation(MVFavoriteLocationType.ADDRESS)
            }
        )

        // Each route keeps its id, origin, destination and intermediate steps in order. A
        // transport step carries only its route type, and a location step carries its descriptor
        // plus the implicit or explicit flag.
        val favoriteRoutes1 = favoriteRoutes.routes.map { r ->
            MVFavoriteRoute(
                MVItineraryRoute(
                    r.id,
                    r.origin.toMVLocationDescriptor(),
                    r.destination.toMVLocationDescriptor(),
                    MVRouteSequence(r.intermediate.map { i ->
                        when (i) {
                            is FavoriteRouteSequenceTransport -> MVRouteSequenceStep.intermediateRoute(
                                MVIntermediateRoute(
                                    when (i.transportType) {
                                        // This when is an argument expression, so it must be
                                        // exhaustive. A new FavoriteRouteTransportType value will
                                        // not compile until it is mapped here. TRAIN maps to Rail
                                        // rather than to a same-named type.
                                        FavoriteRouteTransportType.TRAM -> MVRouteType.Tram
                                        FavoriteRouteTransportType.SUBWAY -> MVRouteType.Subway
                                        FavoriteRouteTransportType.TRAIN -> MVRouteType.Rail
                                        FavoriteRouteTransportType.BUS -> MVRouteType.Bus
                                        FavoriteRouteTransportType.FERRY -> MVRouteType.Ferry
                                        FavoriteRouteTransportType.CABLE -> MVRouteType.Cable
                                        FavoriteRouteTransportType.GONDOLA -> MVRouteType.Gondola
                                        FavoriteRouteTransportType.FUNICULAR -> MVRouteType.Funicular
                                    }
                                )
                            )

                            is FavoriteRouteSequenceLocation -> MVRouteSequenceStep.intermediateLocation(
                                MVIntermediateLocation(
                                    i.location.toMVLocationDescriptor(),
                                    when (i.type) {
                                        // The location type is mapped by name one to one, with the
                                        // same exhaustiveness rule as the transport mapping.
                                        FavoriteRouteLocationType.IMPLICIT -> MVIntermediateLocationType.IMPLICIT
                                        FavoriteRouteLocationType.EXPLICIT -> MVIntermediateLocationType.EXPLICIT
                                    }
                                )
                            )
                        }
                    })
                ),
                r.source.toFavoriteSource()
            ).apply { r.name?.let { this.name = it } }
        }

        // The timestamp is the wall-clock time at conversion, not the time the favorites were
        // loaded.
        return MVServerMessage.setFavoriteLineGroupsAndStops(
            MVSetFavoriteLineGroupsAndStops(
                metroId,
                System.currentTimeMillis(),
                favoriteLineGroups1,
                favoriteStops1,
                favoriteLocations1,
                favoriteRoutes1
            ).apply {
                // The qualified this is required: inside apply, a bare userKey would resolve to
                // the Thrift object's own field instead of this class's property.
                this.userKey = this@FavoritesSnapshotMessage.userKey
            }
        )
    }
}
