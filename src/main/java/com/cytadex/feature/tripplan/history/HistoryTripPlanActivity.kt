/*
 * Shows a saved trip plan from history. The Compose content reads the view model's UI state and
 * hands user events to HistoryTripPlanUiEventHandler, which calls back into this activity's
 * onUiEvent, tripPlanBridge and analyticsRecorder. Other screens open it through
 * createStartIntent, which stores the id under the "historyTripPlanId" extra.
 */
package com.cytadex.feature.tripplan.history

import feature.tripplan.action.TripPlanEventHandler
import app.analytics2.LifecycleAnalyticsSession as AnalyticsRecorder4
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle as e0_2
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cytadex.core.analytics.extension.createAnalyticsRecorder
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.cytadex.feature.tripplan.TripPlanLauncher
import com.cytadex.feature.tripplan.model.TripPlanAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.analytics4.AnalyticsEventLogger
import app.hilt.ActivityContracts
import app.theme.CytadexTheme
import analytics.AnalyticsRecorderOwner

@AndroidEntryPoint
class HistoryTripPlanActivity : Hilt_HistoryTripPlanActivity(), AnalyticsRecorderOwner {

    @Inject
    lateinit var tripPlanBridge: TripPlanLauncher

    /**
     * Analytics for this screen are recorded under the HOME_ACTIVITY flow key.
     */
    override val analyticsRecorder: AnalyticsRecorder4 = createAnalyticsRecorder { AnalyticsFlowKey.HOME_ACTIVITY }

    internal val viewModel: HistoryTripPlanViewModel by viewModels()

    /**
     * Lazy so that tripPlanBridge is read on first use, after Hilt has injected it during
     * super.onCreate; an eager initializer would read the lateinit field too early and throw. NONE
     * skips locking, so this must only be accessed from the main thread.
     */
    val onUiEvent: TripPlanEventHandler by lazy(LazyThreadSafetyMode.NONE) {
        TransitLineActionHandler(
            host = this,
            tripPlanLauncher = tripPlanBridge,
            analyticsRecorder = analyticsRecorder,
            analyticsMarketingManager = null,
        )
    }

    override val statusBarStyle: e0_2 = ActivityContracts.alternateContract

    /**
     * super.onCreate must come first, because it performs the Hilt injection that the handlers
     * depend on.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setCytadexContent {
            CytadexTheme {
                // State is collected only while the lifecycle is at least STARTED, so updates
                // pause in the background.
                val screenUIState by viewModel.uiState.collectAsStateWithLifecycle()

                HistoryTripPlanContent(
                    screenState = screenUIState,
                    onUiEvent = HistoryTripPlanUiEventHandler(this@HistoryTripPlanActivity)
                )
            }
        }
    }

    companion object {
        const val defaultIndex = 0

        /** Opens the kept plan of the given request id (the history list's item). */
        @JvmStatic
        fun createStartIntent(context: Context, historyTripPlanId: String): Intent =
            Intent(context, HistoryTripPlanActivity::class.java).putExtra("historyTripPlanId", historyTripPlanId)
    }

    /**
     * HistoryTripPlan-specific action handler that opens the trip plan screen for transit line actions.
     */
    private class TransitLineActionHandler(
        private val host: HistoryTripPlanActivity,
        tripPlanLauncher: TripPlanLauncher,
        analyticsRecorder: AnalyticsRecorder4,
        analyticsMarketingManager: AnalyticsEventLogger?,
    ) : TripPlanEventHandler(
        host,
        tripPlanLauncher,
        analyticsRecorder,
        analyticsMarketingManager,
        null,
    ) {
        /**
         * Transit line actions reopen the trip plan with the stored itinerary and force a new
         * search, instead of expecting a result back.
         */
        override fun onTransitLineAction(transitLineActionData: TripPlanAction.TransitLineActionData) {
            // Open the TripPlan screen with the transit line action
            host.tripPlanBridge.startTripPlan(
                context = host,
                args = transitLineActionData.oldItinerary,
                openAsResult = false,
                forceSearch = true,
            )
        }
    }
}
