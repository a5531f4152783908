package com.cytadex.feature.tripplan.itineraries

import com.cytadex.data.tripplan.full.TripPlanItinerary
import itinerary2.Itinerary2

/**
 * A function object, so it can be passed wherever a (TripPlanItinerary) -> Itinerary2 function is
 * expected.
 */
object SectionIdSelector : (TripPlanItinerary) -> Itinerary2 {
    /**
     * The itinerary field, unchanged.
     */
    override fun invoke(it: TripPlanItinerary): Itinerary2 = it.itinerary
}
