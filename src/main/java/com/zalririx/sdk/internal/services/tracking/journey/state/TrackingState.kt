/*
 * Defines the journey state reached while tracking is active. Entering it copies the context's
 * tracker into a field, the listener is then told about that tracker, and cleanup stops and then
 * clears the services.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext

internal class TrackingState : AbstractJourneyState() {
    override val name = "TRACKING"
    override val value = 7

    // The tracker must not be nullable when reaching this state.
    lateinit var tracker: Tracker

    override fun enter(journeyContext: JourneyContext) {
        super.enter(journeyContext)
        // Until enter has run, reading tracker throws UninitializedPropertyAccessException because
        // the field is lateinit.
        tracker = journeyContext.tracker
    }

    override fun notifyListener(journeyContext: JourneyContext) {
        val listener = journeyContext.listener
        listener?.onTracking(journeyContext.tracker)
    }

    fun name(): String {
        return name
    }

    fun value(): Int {
        return value
    }

    override fun cleanup() {
        super.cleanup()
        services().stop()
        services().clear()
    }
}
