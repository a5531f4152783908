package converters

import app.bridge.ProtocolConverters
import com.cytadex.core.model.geo.LocationType
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanRouteSequenceLocationStep
import com.cytadex.data.tripplan.model.TripPlanRouteSequenceTransportStep
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.cytadex.itinerary.ItineraryProtocol
import com.cytadex.tripplanner.TripPlannerTransportType
import com.telmezo.cytadex.protocol.common.MVLocationDescriptor
import com.telmezo.cytadex.protocol.common.MVLocationType
import com.telmezo.cytadex.protocol.common.MVRouteType
import com.telmezo.cytadex.protocol.tripplanner.MVLocationSourceType
import com.telmezo.cytadex.protocol.tripplanner.MVLocationTarget
import com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocation
import com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType
import com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateRoute
import com.telmezo.cytadex.protocol.tripplannerroute.MVRouteSequence
import com.telmezo.cytadex.protocol.tripplannerroute.MVRouteSequenceStep
import routesequence.RouteSequenceStep

/**
 * The protocol form of the trip plan request's parts (its locations, route types and route
 * sequences), as ItineraryProtocol and ProtocolConverters write them for the older trip planner.
 */
object TripPlanProtocolConverters {

    /** The transit route type of a transport type; null for the personal and shared vehicles. */
    fun toRouteType(transportType: TripPlanTransportType): MVRouteType? =
        ItineraryProtocol.toProtocolRouteType(TripPlannerTransportType.valueOf(transportType.name))

    /**
     * A stop or bicycle stop travels as its kind and server id; any other place as a coordinate.
     * The description goes as the caption.
     */
    fun toLocationDescriptor(location: TripPlanLocation): MVLocationDescriptor {
        val type = when (location.locationType) {
            LocationType.STOP -> MVLocationType.Stop
            LocationType.BICYCLE_STOP -> MVLocationType.BicycleStop
            else -> MVLocationType.LatLon
        }
        val descriptor = MVLocationDescriptor(ProtocolConverters.toProtocolLatLon(location.coordinates), type)
        val id = location.id
        if (type != MVLocationType.LatLon && id != null) {
            descriptor.id = ProtocolConverters.parseInt(id.id)
            descriptor.setIdIsSet(true)
        }
        descriptor.caption = location.description
        return descriptor
    }

    /** The place with its coordinates and where its description came from. */
    fun toLocationTarget(location: TripPlanLocation): MVLocationTarget =
        MVLocationTarget(toLocationDescriptor(location), ProtocolConverters.toProtocolLatLon(location.coordinates)).apply {
            sourceType = MVLocationSourceType.valueOf(location.locationSourceType.name)
        }

    /** Each step as an intermediate location or an intermediate route, in order. */
    fun toRouteSequence(steps: List<RouteSequenceStep>): MVRouteSequence =
        MVRouteSequence(steps.map { step ->
            when (step) {
                is TripPlanRouteSequenceLocationStep -> MVRouteSequenceStep.intermediateLocation(
                    MVIntermediateLocation(
                        toLocationDescriptor(step.location),
                        when (step.type) {
                            TripPlanRouteSequenceLocationStep.Type.IMPLICIT -> MVIntermediateLocationType.IMPLICIT
                            TripPlanRouteSequenceLocationStep.Type.EXPLICIT -> MVIntermediateLocationType.EXPLICIT
                        },
                    )
                )
                is TripPlanRouteSequenceTransportStep ->
                    MVRouteSequenceStep.intermediateRoute(MVIntermediateRoute(toRouteType(step.transportType)))
                else -> throw IllegalArgumentException("Unknown route sequence step: $step")
            }
        })
}
