/*
 * Describes a route by id, two endpoints and the steps between them. Its coder hands each endpoint
 * to the location coder and the step list to the shared step coders. Encoding writes id, origin,
 * destination, then steps, and decoding reads them in exactly that sequence.
 */
package com.cytadex.data.tripplan.model

import routesequence.RouteSequenceStep as TripPlanSequenceStep
import serialization.AbstractCoder as AbstractSafeObjectCoder
import serialization.DataOutput
import serialization.Reader

data class PreferredTripPlanRoute(
    val id: String,
    val origin: TripPlanLocation,
    val destination: TripPlanLocation,
    val intermediateRoute: List<TripPlanSequenceStep>,
) {

    companion object CODER : AbstractSafeObjectCoder<PreferredTripPlanRoute>(0, PreferredTripPlanRoute::class.java) {
        override fun isVersionSupported(version: Int): Boolean = version == 0

        override fun encodeSafe(obj: PreferredTripPlanRoute, p: DataOutput) {
            p.writeString(obj.id)
            TripPlanLocation.CODER.write(obj.origin, p)
            TripPlanLocation.CODER.write(obj.destination, p)
            p.writeList(obj.intermediateRoute, TripPlanRouteSequenceCoders.STEP_CODERS)
        }

        override fun decodeSafe(p: Reader, version: Int): PreferredTripPlanRoute {
            return PreferredTripPlanRoute(
                id = p.readNonNullString(),
                origin = TripPlanLocation.CODER.read(p),
                destination = TripPlanLocation.CODER.read(p),
                intermediateRoute = p.readNonNullCollectionNonNull(TripPlanRouteSequenceCoders.STEP_CODERS)
            )
        }
    }
}
