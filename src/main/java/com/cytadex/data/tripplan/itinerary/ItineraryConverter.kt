package com.cytadex.data.tripplan.itinerary

import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary

/**
 * Converts a trip plan protocol itinerary; result is untyped (the app's old itinerary model).
 */
interface ItineraryConverter {

    suspend fun convertItinerary(itinerary: MVTripPlanItinerary): Any
}
