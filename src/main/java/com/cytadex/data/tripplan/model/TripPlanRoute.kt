/*
 * Describes a trip as an origin, a destination and an ordered list of intermediate steps, and
 * serialises it with TripPlanRouteCoder. Locations go through TripPlanLocation.CODER. Steps go
 * through the TripPlanRouteSequenceCoders registry, so each step can be any of the kinds
 * registered there.
 */
package com.cytadex.data.tripplan.model

import routesequence.RouteSequenceStep
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TripPlanRoute(
    val origin: TripPlanLocation,
    val destination: TripPlanLocation,
    val intermediateRoute: List<RouteSequenceStep>
) {
    class TripPlanRouteCoder(
        typeId: Int,
        clazz: Class<TripPlanRoute>
    ) : AbstractCoder<TripPlanRoute>(typeId, clazz) {
        override fun isSupportedVersion(version: Int): Boolean {
            // Only format version 0 is accepted.
            return version == 0
        }

        override fun readVersion(source: Reader, version: Int): TripPlanRoute {
            val origin =
                source.readNonNullObject(TripPlanLocation.CODER)
            val destination =
                source.readNonNullObject(TripPlanLocation.CODER)
            // Steps are decoded through the registry, which maps type ids 0 and 1 to location and
            // transport steps. The list keeps the order in which it was written.
            val intermediateRoute = source.readNonNullCollectionNonNull(TripPlanRouteSequenceCoders.STEP_CODERS)
            return TripPlanRoute(origin, destination, intermediateRoute)
        }

        override fun writeVersion(obj: TripPlanRoute, target: DataOutput) {
            // Each location is preceded by its coder version
            target.writeInt(TripPlanLocation.CODER.version)
            TripPlanLocation.CODER.writeVersion(obj.origin, target)
            target.writeInt(TripPlanLocation.CODER.version)
            TripPlanLocation.CODER.writeVersion(obj.destination, target)
            // The fields are written in the same origin, destination and steps order that
            // readVersion consumes.
            target.writeCollection(obj.intermediateRoute, TripPlanRouteSequenceCoders.STEP_CODERS)
        }
    }

    companion object {
        @JvmField
        val CODER = TripPlanRouteCoder(0, TripPlanRoute::class.java)
    }
}
