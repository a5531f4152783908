package com.cytadex.feature.tripplan.itineraries

import com.cytadex.data.tripplan.full.TripPlanItinerary

/**
 * A function object, so it can be passed wherever a (TripPlanItinerary) -> String key function is
 * expected.
 */
object SectionIdSelector : (TripPlanItinerary) -> String {
    /**
     * The section key is the itinerary field, unchanged.
     */
    override fun invoke(it: TripPlanItinerary): String = it.itinerary
}
