/*
 * Builds one registry that maps step type ids 0 and 1 to the location and transport step classes
 * and their coders. TripPlanRoute uses it to read and write mixed lists of route steps.
 */
package com.cytadex.data.tripplan.model

import routesequence.RouteSequenceStep
import serialization.TypeRegistry

object TripPlanRouteSequenceCoders {
    @JvmField
    val STEP_CODERS: TypeRegistry<RouteSequenceStep> = TypeRegistry.Builder<RouteSequenceStep>()
        .apply {
            // The same CODER object fills both coder arguments of each registration.
            register(
                0,
                TripPlanRouteSequenceLocationStep::class.java,
                TripPlanRouteSequenceLocationStep.CODER,
                TripPlanRouteSequenceLocationStep.CODER
            )
            register(
                1,
                TripPlanRouteSequenceTransportStep::class.java,
                TripPlanRouteSequenceTransportStep.CODER,
                TripPlanRouteSequenceTransportStep.CODER
            )
        }
        .build()
}
