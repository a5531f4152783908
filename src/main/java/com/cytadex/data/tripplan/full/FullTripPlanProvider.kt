/*
 * A source that streams FullTripPlan snapshots for the given trip plan parameters.
 */
package com.cytadex.data.tripplan.full

import com.cytadex.data.tripplan.model.TripPlanParams as TripPlanParams2

interface FullTripPlanProvider {

	fun observeFullTripPlan(params: TripPlanParams2): kotlinx.coroutines.flow.Flow<FullTripPlan>
}
