package com.cytadex.app.tod.model

/** An on-demand ride of the passenger: its id, its status and the itinerary it rides, when it has one. */
data class TodRide(
    @JvmField val rideId: String,
    @JvmField val status: TodRideStatus,
    @JvmField val itineraryGuid: String?,
)
