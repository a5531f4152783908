/*
 * Fills its container with one of two itinerary history sections, chosen by a flag read from the
 * configuration data part that getRequiredAppDataParts declares.
 */
package com.cytadex.app.home.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import converters2.AppConfigKeys
import com.cytadex.CytadexActivity
import com.cytadex.CytadexFragment
import com.cytadex.feature.tripplan.history.collection.HistoryTripPlanCollectionFragment
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration

class ItineraryHistoryBridgeSection : CytadexFragment<CytadexActivity>(CytadexActivity::class.java) {

    override fun onViewReady(view: View) {
        val isTripPlannerHistoryV2Enabled: Boolean =
            getAppDataPart<AppConfiguration>("CONFIGURATION")[AppConfigKeys.HISTORY_TRIP_PLAN_COLLECTION_ENABLED]
        // The flag picks HistoryTripPlanCollectionFragment, otherwise ItineraryHistorySection.
        // Using replace drops any child already in the container, so running onViewReady again
        // leaves one section, not two.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, if (isTripPlannerHistoryV2Enabled) HistoryTripPlanCollectionFragment() else ItineraryHistorySection(), null)
            .commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.itinerary_history_section_bridge, container, false)
    }

    override fun getRequiredAppDataParts() = setOf("CONFIGURATION")
}
