/*
 * Maps a TripPlanItinerary to its inner itinerary property, unchanged.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.TripPlanItinerary

object TripPlanFullValueExtractor : (TripPlanItinerary) -> Any? {

    override fun invoke(itinerary: TripPlanItinerary): Any = itinerary.itinerary
}
