/*
 * A trip plan snapshot: config, result count, items per section id and completion flag.
 */
package com.cytadex.data.tripplan.full

data class FullTripPlan(
	val id: String, val config: TripPlanConfig, val resultsCount: Int,
	val resultsBySectionId: Map<String, List<TripPlanSectionItem>>, val isRequestFinished: Boolean,
)
