package com.cytadex.data.tripplan.full

import itinerary2.Itinerary2

/**
 * Wraps an itinerary so it can sit among the banner sections.
 */
data class TripPlanItinerary(
	val itinerary: Itinerary2,
) : TripPlanSectionItem() {

	val itineraryId: String = itinerary.itineraryId.id

	/**
	 * The result section the itinerary belongs to.
	 */
	override val sectionId: String
		get() = itinerary.metadata.sectionId
}
