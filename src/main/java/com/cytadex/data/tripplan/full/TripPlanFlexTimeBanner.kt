/*
 * A section item that suggests another search time, with the estimated minutes saved and its
 * banner id.
 */
package com.cytadex.data.tripplan.full

import com.cytadex.data.tripplan.model.TripPlanTime

data class TripPlanFlexTimeBanner(
	override val sectionId: String, val bannerId: String, val estimatedSaveTimeInMinutes: Int,
	val suggestedSearchTime: TripPlanTime,
) : TripPlanSectionItem()
