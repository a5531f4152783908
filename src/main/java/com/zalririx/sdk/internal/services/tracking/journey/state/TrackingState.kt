package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext

/**
 * Journey state for active tracking; it keeps the context's tracker so it can be reached after
 * entering this state.
 */
internal class TrackingState : JourneyState() {
    private val name = "TRACKING"
    private val value = 7

    // The tracker must not be nullable when reaching this state.
    lateinit var tracker: Tracker

    override fun enter(journeyContext: JourneyContext) {
        super.enter(journeyContext)
        tracker = journeyContext.tracker
    }

    override fun notifyTracking(journeyContext: JourneyContext) {
        val listener = journeyContext.listener
        listener?.onTracking(journeyContext.tracker)
    }

    override fun getName(): String {
        return name
    }

    override fun getValue(): Int {
        return value
    }

    /**
     * Position updates are stopped and the listener reset when leaving, so no further positions
     * arrive for a journey that is no longer tracking.
     */
    override fun exit() {
        super.exit()
        positionListener.stopUpdates()
        positionListener.reset()
    }
}
