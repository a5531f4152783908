package com.cytadex.tripplanner

/**
 * A transport type that the trip planner offers, with its display name (null: none given).
 * Written: the first commit names it but does not hold it; its callers read the type as
 * transportType and as type (the legacy options' TransportTypeToggleListener).
 */
class TripPlannerTransportTypeInfo(
    @JvmField val transportType: TripPlannerTransportType,
    @JvmField val name: String?,
) {
    @JvmField
    val type: TripPlannerTransportType = transportType

    constructor(type: TripPlannerTransportType) : this(type, null)
}
