/*
 * TRACKING_IDLE state holding the reasons tracking is paused. Its notification reports them with
 * the context's tracker and updates the idle monitor's capabilities. On activation, enter captures
 * the tracker, and cleanup sends position and station updates, then calls resumeAfter with a
 * timeout taken from that tracker.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.internal.services.tracking.TrackerConfig
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import java.util.EnumSet

internal class TrackingIdleState(override val blockedStates: EnumSet<JourneyTracking.TrackingIdleReason>) :
    AbstractJourneyState(), BlockedStates {
    override val value = 11
    override val name = "TRACKING_IDLE"
    /**
     * Captured only in enter, so it is null until activation.
     */
    var tracker: Tracker? = null

    override fun notifyListener(journeyContext: JourneyContext) {
        journeyContext.listener?.onTrackingIdle(journeyContext.tracker, blockedStates)
        journeyContext.trackingIdleMonitor.updateCapabilities(blockedStates)
    }

    override fun enter(journeyContext: JourneyContext) {
        super.enter(journeyContext)
        tracker = journeyContext.tracker
    }

    /**
     * Uses stopDelay only when the tracker is a TrackerConfig with a non-null delay; otherwise it
     * is 180000 ms, three minutes.
     */
    private val idleTimeout: Duration
        get() {
            return (tracker as? TrackerConfig)?.stopDelay
                ?: Duration.ofMillis(180000L)
        }

    override fun cleanup() {
        super.cleanup()

        postStateOperationsManager.notifyPositionUpdate()
        postStateOperationsManager.notifyStationEntered()

        // Runs after enter has set tracker, since activate calls enter before cleanup.
        postStateOperationsManager.resumeAfter(idleTimeout)
    }

}
