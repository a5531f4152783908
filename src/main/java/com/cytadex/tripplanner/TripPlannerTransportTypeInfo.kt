package com.cytadex.tripplanner

/**
 * A transport type that the trip planner offers, with its display name (null: none given).
 * Written: the first commit names it but does not hold it.
 */
class TripPlannerTransportTypeInfo(
    @JvmField val transportType: TripPlannerTransportType,
    @JvmField val name: String?,
)
