/*
 * READY state holding the nearby stations as a head and a tail and reporting them through onReady.
 * On activation, after tickIdle, it passes an empty NotReadyReason set to applyCompatibility and
 * then signals that the position exited tracking.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.domains.Station as TimedStation
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import java.util.EnumSet

internal class HasStations(val stations: util.HeadAndTail<TimedStation>) : AbstractJourneyState() {

    override fun notifyListener(journeyContext: JourneyContext) {
        journeyContext.listener?.onReady(stations)
    }

    override val value = 3
    override val name = "READY"

    override fun cleanup() {
        super.cleanup()

        // NotReadyState passes its own reasons here, while this state always passes none.
        postStateOperationsManager.applyCompatibility(EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java))
        postStateOperationsManager.notifyPositionExitedTracking()
    }
}
