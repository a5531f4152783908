package com.cytadex.feature.tripplan.nogroup

import android.os.Bundle
import com.cytadex.core.components.CytadexComponentActivity
import app.hilt.ActivityContracts

class ItinerariesNoGroupingActivity : CytadexComponentActivity() {
    /**
     * Uses the alternate status bar contract instead of the base activity's default style.
     */
    override val statusBarStyle = ActivityContracts.alternateContract

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The whole screen is the line-leg composable tree, and no view hierarchy is inflated.
        setCytadexContent { LineLegComposables.content() }
    }
}
