/*
 * Converts an itinerary into a trip planner route: the first leg's origin, the last leg's
 * destination and a flat step list built from the legs in order. Walk legs add a step only when
 * marked EXPLICIT. Transit legs, and the primary leg of multi-line legs, add the origin, a
 * transport-type step and the destination, plus an explicit destination marker when flagged. Other
 * leg types add nothing.
 */
package app.routes

import com.cytadex.itinerary.ItineraryUtils
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg
import com.cytadex.itinerary.model.leg.TransitLineLeg
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.TransitType
import com.cytadex.transit.TransitTypes
import com.cytadex.tripplanner.TripPlannerIntermediateLocation
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType
import com.cytadex.tripplanner.TripPlannerIntermediateRoute
import com.cytadex.tripplanner.TripPlannerRoute
import com.cytadex.tripplanner.TripPlannerRouteSequence
import com.cytadex.tripplanner.TripPlannerRouteSequenceStep
import com.cytadex.tripplanner.TripPlannerTransportType
import java.util.concurrent.Callable

class ItineraryToRouteTask(val itinerary: Itinerary) : Callable<TripPlannerRoute> {

    override fun call(): TripPlannerRoute {
        val departureLocation: LocationDescriptor = itinerary.firstLeg.origin
        val destinationLocation: LocationDescriptor = itinerary.lastLeg.destination
        val steps: MutableList<TripPlannerRouteSequenceStep> = mutableListOf()

        // Example: an implicit walk, then an EXPLICIT bus leg A to B, then an EXPLICIT walk to C
        // gives [A implicit, bus, B implicit, B explicit, C explicit].
        for (leg in itinerary.legs) {
            if (leg is WalkLeg) {
                if (leg.intermediateType == TripPlannerIntermediateLocationType.EXPLICIT) {
                    steps.add(TripPlannerIntermediateLocation(leg.destination, TripPlannerIntermediateLocationType.EXPLICIT))
                }
            } else if (leg is TransitLineLeg || leg is MultiTransitLinesLeg) {
                // A multi-line leg is reduced to its primary leg, so only that leg's type and
                // endpoints are recorded.
                val tLeg: TransitLineLeg =
                    if (leg is MultiTransitLinesLeg) leg.primaryLeg else leg as TransitLineLeg
                // Follows line, line group, agency and type references; any of them resolving to
                // null throws through !!, and the whole call fails.
                val transitType = tLeg.lineRef.get()!!.lineGroup.agencyRef.get()!!.typeRef.get() as TransitType
                val transportType: TripPlannerTransportType =
                    ItineraryUtils.convertTransitTypeToTripPlannerTransportType(TransitTypes.getEffectiveType(transitType))

                // The origin and the destination surround the route step, so each transit leg adds
                // at least three steps.
                steps.add(TripPlannerIntermediateLocation(tLeg.origin, TripPlannerIntermediateLocationType.IMPLICIT))
                steps.add(TripPlannerIntermediateRoute(transportType))
                steps.add(TripPlannerIntermediateLocation(tLeg.destination, TripPlannerIntermediateLocationType.IMPLICIT))
                // An EXPLICIT transit leg repeats its destination as an explicit step right after
                // the implicit one.
                if (tLeg.intermediateType == TripPlannerIntermediateLocationType.EXPLICIT) {
                    steps.add(TripPlannerIntermediateLocation(tLeg.destination, TripPlannerIntermediateLocationType.EXPLICIT))
                }
            }
        }

        // The itinerary id is carried over as the route id.
        return TripPlannerRoute(itinerary.id, departureLocation, destinationLocation, TripPlannerRouteSequence(steps))
    }
}
