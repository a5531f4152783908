/*
 * Combines a saved history plan and its result data into the screen state, and adds the inline
 * banner ad source only while ads are enabled.
 */
package com.cytadex.feature.tripplan.history

import com.cytadex.data.tripplan.history.FullHistoryTripPlan
import com.cytadex.feature.tripplan.model.DataInput
import com.cytadex.app.ads.AdSource

internal fun HistoryTripPlanStateHolder.calculateHistoryTripPlanState(
    fullHistoryTripPlan: FullHistoryTripPlan,
    resultState: DataInput,
): HistoryTripPlanState {
    // A null ad source turns the banner off.
    val adSource = AdSource.SUGGESTED_ROUTES_INLINE_BANNER.takeIf { adsBridge.isAdsEnabled() }
    return HistoryTripPlanState(
        fullHistoryTripPlan = fullHistoryTripPlan,
        dataInput = resultState,
        adSource = adSource,
    )
}
