package com.cytadex.app.home.homepage2.linechips

import analytics.AnalyticsRecorderOwner
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.cytadex.core.analytics.extension.lazyAnalyticsRecorder
import com.cytadex.data.gtfs.transittype.TransitTypeDisplayFormatter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Fragment that displays line chips.
 * - Transit type chips: open the transit type screen for the chip's transit type
 * - All chip: opens the transit type screen without a transit type
 * - Empty chip: opens the transit type screen without a transit type
 * - Service Alerts chip: Navigates to service alerts
 */
@AndroidEntryPoint
class LineChipsFragment : BaseLineChipsFragment(), AnalyticsRecorderOwner {

    private val analyticsRecorderProvider = lazyAnalyticsRecorder()

    /**
     * Each access reads through the lazy provider, so the click handler always gets the same
     * recorder.
     */
    override val analyticsRecorder
        get() = analyticsRecorderProvider.value.analyticsRecorder

    /**
     * Set by Hilt when the fragment attaches; reading it earlier throws.
     */
    @Inject
    lateinit var transitTypeBridge: TransitTypeDisplayFormatter

    private val viewModel: LineChipsViewModel by viewModels()


    /**
     * Registered as a property initializer, before the fragment is created, as the Activity Result
     * API requires. LineChipClickHandler launches it on chip clicks. A null result throws.
     */
    internal val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        TransitTypeSelectionResults.createTransitTypeSelectionResultFrom(
            requireNotNull(result)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = cytadexContent {
        LineChipsScreen(viewModel, ::onClickEvent)
    }

    private fun onClickEvent(event: LineChipClickEvent) = LineChipClickHandler(this)(event)

}
