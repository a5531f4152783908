package com.cytadex.itinerary

import com.cytadex.transit.TransitType
import com.cytadex.tripplanner.TripPlannerTransportType

/**
 * Conversions between an itinerary's transit model and the trip planner's.
 */
object ItineraryUtils {
    /** The trip planner's transport type of a kind of vehicle: the one of the same name. */
    @JvmStatic
    fun convertTransitTypeToTripPlannerTransportType(vehicleType: TransitType.VehicleType): TripPlannerTransportType =
        TripPlannerTransportType.valueOf(vehicleType.name)
}
