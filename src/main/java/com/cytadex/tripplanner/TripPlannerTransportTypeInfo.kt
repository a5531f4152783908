package com.cytadex.tripplanner

/**
 * A transport type that the trip planner offers, with its display name (null: none given).
 */
class TripPlannerTransportTypeInfo(
    @JvmField val transportType: TripPlannerTransportType,
    @JvmField val name: String?,
)
