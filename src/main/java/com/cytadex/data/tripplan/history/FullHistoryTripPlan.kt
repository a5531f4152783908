/*
 * Holds a saved trip plan with its id, creation time, parameters, configuration and its result
 * items grouped under string section ids.
 */
package com.cytadex.data.tripplan.history

import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.full.TripPlanConfig
import com.cytadex.data.tripplan.full.TripPlanSectionItem
import com.cytadex.data.tripplan.model.TripPlanParams as TripPlanParams2

data class FullHistoryTripPlan(
    val id: String,
    val creationTime: UtcTime,
    val tripPlanParams: TripPlanParams2,
    val tripPlanConfig: TripPlanConfig,
    val resultsBySectionId: Map<String, List<TripPlanSectionItem>>
)
