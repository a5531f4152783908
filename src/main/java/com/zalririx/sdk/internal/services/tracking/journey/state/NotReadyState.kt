/*
 * NOT_READY state carrying the reasons that block readiness and reporting them through onNotReady.
 * On activation it passes them to applyCompatibility and signals position and station exit, unless
 * EXPIRED_CLIENT is among them.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import java.util.EnumSet

internal class NotReadyState(reasons: EnumSet<JourneyTracking.NotReadyReason>) : AbstractJourneyState(),
    AllowedStates {
    override val value = 2
    override val name = "NOT_READY"
    override var allowedStates: EnumSet<JourneyTracking.NotReadyReason> = reasons

    override fun notifyListener(journeyContext: JourneyContext) {
        journeyContext.listener?.onNotReady(allowedStates)
    }

    init {
        allowedStates = reasons
    }

    override fun cleanup() {
        super.cleanup()
        // When EXPIRED_CLIENT is present, only tickIdle runs, whatever other reasons the set
        // holds.
        if (!allowedStates.contains(JourneyTracking.NotReadyReason.EXPIRED_CLIENT)) {
            postStateOperationsManager.applyCompatibility(allowedStates)
            postStateOperationsManager.notifyPositionExitedTracking()
            postStateOperationsManager.notifyStationExited()
        }
    }
}
