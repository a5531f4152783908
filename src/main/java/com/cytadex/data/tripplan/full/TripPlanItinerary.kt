package com.cytadex.data.tripplan.full

import itinerary2.Itinerary2

/**
 * Wraps an itinerary so it can sit among the banner sections.
 */
data class TripPlanItinerary(
	val itinerary: Itinerary2,
) : TripPlanSection2() {

	val itineraryId: String = itinerary.itineraryId.id

	/**
	 * The section id is the itinerary id, so itinerary ids must be unique within a plan.
	 */
	override val sectionId: String
		get() = itineraryId
}
