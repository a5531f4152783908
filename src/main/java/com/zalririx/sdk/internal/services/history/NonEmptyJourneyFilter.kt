/*
 * Drops journeys that have no legs, unless the query options ask for empty journeys; in that case
 * the input list is returned unchanged.
 */
package com.zalririx.sdk.internal.services.history

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider

internal class NonEmptyJourneyFilter : JourneyHistoryFilter {

    override fun filter(
        journeys: List<JourneyV3>,
        queryOptions: HistoricalDataProvider.JourneyQueryOptions
    ): List<JourneyV3> {
        if (queryOptions.includeEmptyJourneys) return journeys
        return journeys.filter { it.legs.isNotEmpty() }
    }
}
