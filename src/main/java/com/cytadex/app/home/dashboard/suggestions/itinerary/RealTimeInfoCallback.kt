package com.cytadex.app.home.dashboard.suggestions.itinerary

import android.content.Context

import tripplan.RealTimeRefreshHelper
import tripplan.RealTimeRefreshHelper.ItineraryRealTimeInfo

/**
 * A [RealTimeRefreshHelper] that forwards real-time updates to an [ItinerarySuggestionFragment].
 */
class RealTimeInfoCallback(
    private val fragment: ItinerarySuggestionFragment,
    context: Context,
) : RealTimeRefreshHelper(context) {

    /**
     * Passes a received real-time update to the fragment, unless it is no longer attached to a context.
     * @param itineraryRealTimeInfo The [ItineraryRealTimeInfo] data that was received.
     */
    override fun onRealTimeInfoUpdate(itineraryRealTimeInfo: ItineraryRealTimeInfo) {
        // Updates can arrive after the fragment detaches; requireContext() in updateRealTimeInfo
        // would then throw.
        if (fragment.context == null) {
            return
        }

        fragment.updateRealTimeInfo(itineraryRealTimeInfo)
    }
}
