package com.cytadex.feature.tripplan.nogroup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.cytadex.core.components.CytadexComponentActivity
import app.hilt.ActivityContracts

class ItinerariesNoGroupingActivity : CytadexComponentActivity() {
    /**
     * Uses the alternate status bar contract instead of the base activity's default style.
     */
    override val statusBarStyle = ActivityContracts.alternateContract

    private val viewModel: ItinerariesNoGroupingViewModel by viewModels()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The whole screen is the no-grouping composable tree, and no view hierarchy is inflated.
        setCytadexContent { ItinerariesNoGroupingContent(viewModel) }
    }

    companion object {
        /** Opens the itineraries of a plan's no-grouping section (its request id and section id). */
        @JvmStatic
        fun intent(context: Context, requestId: String, sectionId: String): Intent =
            Intent(context, ItinerariesNoGroupingActivity::class.java)
                .putExtra("ITINERARIES_REQUEST_ID_KEY", requestId)
                .putExtra("TRIP_PLAN_SECTION_ID_KEY", sectionId)
    }
}
