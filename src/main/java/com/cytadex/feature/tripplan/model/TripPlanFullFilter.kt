/*
 * Accepts a value only when it is a TripPlanItinerary; null yields false.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.TripPlanItinerary

object TripPlanFullFilter : (Any?) -> Boolean {

    override fun invoke(itinerary: Any?): Boolean = itinerary is TripPlanItinerary
}
