/*
 * Shows a countdown to an end time passed in the arguments, along with stop-journey and
 * continue-traveling buttons, and reports a screen impression. onViewCreated reads the "timerEnd"
 * argument and starts the CountDownView with the time remaining. It then enables both buttons and
 * binds them to their private click handlers. When the countdown finishes, its callback goes to
 * its own private handler.
 */
package com.cytadex.ticketing.zalririx.beout

import app.analytics3.AnalyticsEvent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.commons.view.CountDownView
import com.cytadex.extension.lazyAnalyticsHost
import app.core.BaseLayoutFragment
import app.resources7.LayoutIds
import app.resources7.ViewIds

class ZalririxBeOutFragment : BaseLayoutFragment(LayoutIds.zalririx_be_out_fragment) {

    private lateinit var stopJourneyButton: Button

    private lateinit var continueTravelingButton: Button

    private val viewModel: ZalririxBeOutViewModel by viewModels()

    private val analyticsDelegate = lazyAnalyticsHost()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an arguments bundle the method returns here, so no timer, buttons or impression
        // event are set up.
        val args = arguments ?: return
        // Bundle.getLong yields 0 when the key is absent.
        val timerEnd = args.getLong("timerEnd")

        stopJourneyButton = view.findViewById(ViewIds.stop_journey_button)
        continueTravelingButton = view.findViewById(ViewIds.continue_traveling_button)
        val countDownView: CountDownView = view.findViewById(ViewIds.count_down_timer)

        // The duration is the time left until timerEnd in milliseconds: with timerEnd ten seconds
        // after now, 10000 is passed.
        countDownView.start(timerEnd - System.currentTimeMillis()) {
            onCountDownFinished()
        }


        stopJourneyButton.isEnabled = true
        stopJourneyButton.setOnClickListener { onStopJourneyButtonClicked() }

        continueTravelingButton.isEnabled = true
        continueTravelingButton.setOnClickListener { onContinueTravelingButtonClicked() }

        // Reports the screen impression event.
        with(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)) {
            putAttribute(AnalyticsAttributeKey.TYPE, "zalririx_be_out_screen_impression")
            analyticsDelegate.value.addEvent(build())
        }
    }

    private fun onCountDownFinished() {
        TODO()
    }

    private fun onStopJourneyButtonClicked() {
        TODO()
    }

    private fun onContinueTravelingButtonClicked() {
        TODO()
    }
}
