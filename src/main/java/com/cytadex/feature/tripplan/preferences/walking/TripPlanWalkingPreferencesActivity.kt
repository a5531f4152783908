/*
 * Hosts the walking preferences screen. It owns the view model and an analytics recorder tied to
 * this screen's flow. In onCreate it sets WalkingPreferencesScreen as content, with an event
 * handler that reaches back into this activity for both.
 */
package com.cytadex.feature.tripplan.preferences.walking

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.viewModels
import analytics.AnalyticsRecorderOwner
import com.cytadex.core.analytics.extension.createAnalyticsRecorder
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.cytadex.core.components.CytadexComponentActivity
import app.hilt.ActivityContracts

class TripPlanWalkingPreferencesActivity : CytadexComponentActivity(), AnalyticsRecorderOwner {

    override val statusBarStyle: SystemBarStyle = ActivityContracts.defaultContract

    /**
     * The recorder of this screen's analytics flow, read by the event handler for slow walking
     * clicks.
     */
    override val analyticsRecorder = createAnalyticsRecorder { AnalyticsFlowKey.TRIP_PLAN_WALKING_PREF_ACTIVITY }

    /**
     * Internal so the event handler can reach the preferences repository; viewModels creates the
     * instance lazily on first read.
     */
    internal val viewModel by viewModels<TripPlanWalkingPreferencesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler gets the activity itself, not the recorder or view model, so it reads them
        // again at each event.
        setCytadexContent {
            WalkingPreferencesScreen(
                viewModel,
                WalkingPreferencesUiEventHandler(this@TripPlanWalkingPreferencesActivity)
            )
        }
    }
}
