/*
 * A boolean function that accepts only TripPlanItinerary items and rejects banners and null.
 */
package com.cytadex.data.tripplan.full

internal object ItinerarySectionPredicate : (Any?) -> Boolean {
	override fun invoke(section: Any?): Boolean {
		return section is TripPlanItinerary
	}
}
