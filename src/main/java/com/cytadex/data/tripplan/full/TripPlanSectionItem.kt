/*
 * A sealed base for trip plan result items, where every subtype reports the section it belongs to.
 */
package com.cytadex.data.tripplan.full

sealed class TripPlanSectionItem {

	abstract val sectionId: String
}
