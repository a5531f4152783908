/*
 * Hosts the itineraries screen. `intent()` packs `ItinerariesArgs` under the "itinerariesListArgs"
 * extra. `onCreate` sets Compose content that gives `ItinerariesScreen` the view model,
 * ride-hailing and taxi popup state from a lazily built `TripPlanEventHandler`, and an
 * `ItinerariesUiEventHandler` bound to this activity. That handler reads `tripPlanBridge`,
 * `analyticsRecorder` and `lazyViewModel` back from the activity, so these must stay visible to
 * it.
 */
package com.cytadex.feature.tripplan.itineraries

import feature.tripplan.action.TripPlanEventHandler
import analytics.AnalyticsRecorderOwner
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.viewModels
import androidx.compose.ui.Modifier
import com.cytadex.core.analytics.extension.createAnalyticsRecorder
import com.cytadex.feature.tripplan.TripPlanLauncher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import app.hilt.ActivityContracts

@AndroidEntryPoint
class ItinerariesActivity : Hilt_ItinerariesActivity(), AnalyticsRecorderOwner {

    companion object {
        const val DEFAULT_MODE = 0

        /** Opens the list of a section's itineraries (the trip plan's show-more row). */
        @JvmStatic
        fun intent(context: Context, args: ItinerariesArgs): Intent =
            Intent(context, ItinerariesActivity::class.java).putExtra("itinerariesListArgs", args)
    }

    override val analyticsRecorder = createAnalyticsRecorder { null }

    @Inject
    lateinit var tripPlanBridge: TripPlanLauncher

    internal val viewModel: ItinerariesViewModel by viewModels()
    /**
     * Lazy because the handler needs the injected `tripPlanBridge`, so building it before
     * injection would hit an uninitialized lateinit. NONE skips locking, so read it only on the
     * main thread.
     */
    internal val lazyViewModel = lazy(LazyThreadSafetyMode.NONE) {
        TripPlanEventHandler(this, tripPlanBridge, analyticsRecorder, analyticsMarketingManager, null)
    }

    override val statusBarStyle: SystemBarStyle = ActivityContracts.defaultContract

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first, since Hilt injects fields during `super.onCreate`, before the content
        // below builds the handler.
        super.onCreate(savedInstanceState)

        setCytadexContent {
            val handler = lazyViewModel.value
            ItinerariesScreen(
                viewModel,
                handler.rideHailingState.value,
                handler.taxiPopupState.value,
                ItinerariesUiEventHandler(this@ItinerariesActivity),
                Modifier,
            )
        }
    }
}
