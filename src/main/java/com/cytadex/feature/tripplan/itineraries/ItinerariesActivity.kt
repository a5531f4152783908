package com.cytadex.feature.tripplan.itineraries

import feature.tripplan.action.TripPlanEventHandler
import analytics.AnalyticsRecorderOwner
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.viewModels
import com.cytadex.core.analytics.extension.createAnalyticsRecorder
import com.cytadex.feature.tripplan.TripPlanLauncher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import statusbar.DefaultStatusBarStyle

@AndroidEntryPoint
class ItinerariesActivity : Hilt_ItinerariesActivity(), AnalyticsRecorderOwner {

    companion object {
        const val DEFAULT_MODE = 0
    }

    override val analyticsRecorder = createAnalyticsRecorder { }

    @Inject
    lateinit var tripPlanBridge: TripPlanLauncher

    private val viewModel: ItinerariesViewModel by viewModels()
    /**
     * NONE skips synchronization, so the handler must only be created and read on the main thread;
     * it is built on first content event, not at activity creation.
     */
    internal val lazyViewModel = lazy(LazyThreadSafetyMode.NONE) { TripPlanEventHandler(this) }

    override val statusBarStyle: SystemBarStyle = DefaultStatusBarStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is created before content is set, so the composable sees the same
        // instance across configuration changes.
        setCytadexContent {
            ItinerariesComposableLambda(
                viewModel = viewModel,
                onUiEvent = ItinerariesUiEventHandler(this@ItinerariesActivity),
            )
        }
    }
}
