/*
 * Drives a check-in and check-out journey screen from the view model's uiState flow. Each
 * collected state enables or disables the swipe button and sets its on/off flag to match. It also
 * swaps in the child fragment for that state and runs or hides the elapsed-time chronometer. An
 * Idle state adds an analytics event and a toast. A user swipe arrives at
 * swipeListener.onStateChangeRequested, which logs analytics and marketing events and then calls
 * performCheckIn or performCheckOut. The views are looked up in onViewCreated before the collector
 * is registered, so the lateinit fields are set before any state arrives.
 */
package com.cytadex.ticketing.zalririx.journey

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Chronometer
import android.widget.Toast
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import app.analytics3.AnalyticsEvent
import app.core.BaseLayoutFragment
import app.analytics3.AnalyticsUtils as ZalririxClassLevelFormatter
import logging.Logger2
import app.marketing.MarketingEvent
import app.resources7.AnimResources
import app.resources7.LayoutIds
import app.resources7.StringIds
import app.resources7.ViewIds
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.design.view.swipebutton.SwipeButton
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.lazyAnalyticsHost
import com.cytadex.ticketing.zalririx.ZalririxLoadingFragment

/**
 * The layout must contain the timer, swipe_button and fragment_container ids used below.
 */
public class ZalririxJourneyFragment : BaseLayoutFragment(LayoutIds.zalririx_journey_fragment) {

    private val analytics by lazyAnalyticsHost()

    private lateinit var timerView: Chronometer
    private lateinit var swipeButton: SwipeButton

    /**
     * The view model is kept as a Lazy and read through value, so the collector and the swipe
     * listener share one fragment-scoped instance.
     */
    private val viewModelLazy: Lazy<ZalririxJourneyViewModel> = viewModels()

    /**
     * This runs on every onStart, so coming back to the screen sends another impression.
     */
    override fun onStart() {
        super.onStart()
        // Track journey screen impression
        with(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)) {
            putAttribute(AnalyticsAttributeKey.TYPE, "journey_screen_impression")
            analytics.addEvent(build())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        timerView = view.findViewById(ViewIds.timer)
        // The listener is attached before collection starts, so the manual onStateChanged calls in
        // the collector reach swipeListener.
        swipeButton = view.findViewById<SwipeButton>(ViewIds.swipe_button).apply {
            listener = swipeListener
        }

        // Each state runs four separate steps in turn: button sync, child content, timer, then the
        // Idle side effects.
        viewModelLazy.value.uiState.collectWhenStarted(viewLifecycleOwner) { state ->
            Logger2.log(TAG, "updateUi: state=$state")

            when (state) {
                is ZalririxJourneyState.Loading, is ZalririxJourneyState.Idle -> {
                    // The button is locked while loading and after the journey closes, so no
                    // check-in or check-out can be requested then.
                    swipeButton.setInteractionEnabled(false)
                }
                is ZalririxJourneyState.Ready -> {
                    swipeButton.setInteractionEnabled(true)
                    // The flag is set directly and listener callbacks are invoked by hand so the
                    // button reflects the view model state without going through onStateChangeRequested,
                    // which would start another check-in or check-out.
                    if (swipeButton.isOn) {
                        // unset the state
                        swipeButton.isOn = false
                        with(swipeButton) {
                            updateMotionState(false)
                            updateAccessibilityState(false)
                            // This reaches the local swipeListener, whose onStateChanged does
                            // nothing, so no view model call results.
                            listener?.onStateChanged(this, false)
                        }
                    }
                }
                is ZalririxJourneyState.Tracking -> {
                    swipeButton.setInteractionEnabled(true)
                    // Same as the Ready branch but in reverse: the button is switched on only if
                    // it is still off.
                    if (!swipeButton.isOn) {
                        // set the state
                        swipeButton.isOn = true
                        with(swipeButton) {
                            updateMotionState(true)
                            updateAccessibilityState(true)
                            listener?.onStateChanged(this, true)
                        }
                    }
                }
            }

            // Idle maps to no screen, so whatever child fragment is shown stays in place.
            val screen = when (state) {
                is ZalririxJourneyState.Ready -> SCREEN_READY
                is ZalririxJourneyState.Tracking -> SCREEN_TRACKING
                is ZalririxJourneyState.Loading -> SCREEN_LOADING
                is ZalririxJourneyState.Idle -> null
            }

            // The tag lookup skips the replace when a screen of this kind is already shown. A
            // repeated Tracking state, or a Loading state with a new title, therefore keeps the
            // existing fragment.
            if (screen != null && childFragmentManager.findFragmentByTag(screen) == null) {
                Logger2.log(TAG, "changing content state: tag=$screen")

                val fragment = when (state) {
                    is ZalririxJourneyState.Ready -> ZalririxJourneyReadyFragment()
                    is ZalririxJourneyState.Tracking -> ZalririxJourneyTrackingFragment()
                    is ZalririxJourneyState.Loading -> ZalririxLoadingFragment().apply {
                        // Bundle capacity 2 matches the two keys ZalririxLoadingFragment reads.
                        arguments = Bundle(2).apply {
                            putInt("title", state.title)
                            putInt("message", state.message)
                        }
                    }
                    is ZalririxJourneyState.Idle -> null
                }

                if (fragment != null) {
                    childFragmentManager.commit {
                        // The new fragment fades in and the old one fades out; the two zeros mean
                        // back-stack pops run without animation.
                        setCustomAnimations(
                            AnimResources.fade_in,
                            AnimResources.fade_out,
                            0,
                            0,
                        )
                        // The screen tag given here is the one the lookup above searches for.
                        replace(ViewIds.fragment_container, fragment, screen)
                    }
                }
            }

            // Only Tracking carries a start time, so every other state stops the chronometer and
            // hides it.
            val timerStartTime = (state as? ZalririxJourneyState.Tracking)?.startTime
            if (timerStartTime == null) {
                timerView.stop()
                timerView.visibility = View.INVISIBLE
            } else {
                val now = System.currentTimeMillis()
                // startTime is compared with currentTimeMillis, so it is treated as wall-clock
                // milliseconds. For example, a start 90 s ago gives 90000, and the chronometer
                // then shows 01:30.
                val elapsedTimerStart = now - timerStartTime
                // the chronometer base is on the elapsed realtime scale, so shift it back by the tracked time
                timerView.setBase(SystemClock.elapsedRealtime() - elapsedTimerStart)
                timerView.start()
                timerView.visibility = View.VISIBLE
            }

            // This block runs for every Idle state the collector receives.
            if (state is ZalririxJourneyState.Idle) {
                // Track the closed journey message impression
                with(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)) {
                    putAttribute(AnalyticsAttributeKey.TYPE, "closed_journey_message_impression")
                    analytics.addEvent(build())
                }
                // show the thank you toast once the journey is closed
                Toast.makeText(requireContext(), StringIds.zalririx_thank_you_message, Toast.LENGTH_LONG).show()
            }
        }

    }

    private val swipeListener: SwipeButton.SwipeButtonListener = object : SwipeButton.SwipeButtonListener {
        // Left empty, so the collector's manual onStateChanged calls trigger nothing.
        override fun onStateChanged(swipeButton: SwipeButton, isOn: Boolean) {
            // N/A
        }

        // Called when the user asks for a change; isOn is the requested target state, and the
        // button's flag is set later by the collector.
        override fun onStateChangeRequested(swipeButton: SwipeButton, isOn: Boolean) {
            if (isOn) {
                // ready is null when the current state is not Ready, and the selected id, type and
                // voucher count below are then passed as null.
                val ready = viewModelLazy.value.uiState.value as? ZalririxJourneyState.Ready
                with(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)) {
                    putAttribute(AnalyticsAttributeKey.TYPE, "start_journey_clicked")
                    putOptionalAttribute(AnalyticsAttributeKey.SELECTED_ID, ready?.chosenStation?.id)
                    putOptionalAttribute(AnalyticsAttributeKey.SELECTED_TYPE, ready
                        ?.additionalOptions?.classLevel?.let { ZalririxClassLevelFormatter.toAnalyticsValue(it) })
                    putCountAttribute(AnalyticsAttributeKey.VOUCHERS_COUNT, ready
                        ?.additionalOptions?.discountInfo?.discounts?.size)
                    analytics.addEvent(build())

                }
                // The marketing event is tracked before the view model call.
                MarketingEvent.Builder("zalririx_check_in").track(swipeButton.context)
                // The view model's next states flow back through the collector, which flips the
                // button and swaps the content.
                viewModelLazy.value.performCheckIn()
            } else {
                with(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)) {
                    putAttribute(AnalyticsAttributeKey.TYPE, "end_journey_clicked")
                    analytics.addEvent(build())
                }
                MarketingEvent.Builder("zalririx_check_out").track(swipeButton.context)
                viewModelLazy.value.performCheckOut()
            }
        }
    }

    /**
     * The screen constants double as fragment tags for the child fragment lookup.
     */
    private companion object {
        private const val TAG = "ZalririxJourneyFragment"
        private const val SCREEN_READY = "ready"
        private const val SCREEN_LOADING = "loading"
        private const val SCREEN_TRACKING = "tracking"
    }
}
