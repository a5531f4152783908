/*
 * Final journey state, numbered 19, holding the tracker id and closing source that it reports
 * through onClosed.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext

internal class ClosedState(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource) : AbstractJourneyState(), JourneyState {
    override val value: Int = 19
    override val name: String = "CLOSED"
    /**
     * Read by JourneyStateWithTracker.from, which casts to JourneyState to reach it.
     */
    override val trackerId: TrackerId = trackerId
    override val closingSource: JourneyTracking.ClosingSource = closingSource

    override fun notifyListener(journeyContext: JourneyContext) {
        journeyContext.listener?.onClosed(trackerId, closingSource)
    }

    /**
     * Beyond the stop and cancel the other states make, this cleanup also calls clear() on
     * services(), last.
     */
    override fun cleanup() {
        super.cleanup()
        services().stop()
        services().cancel()
        services().clear()
    }
}
