/*
 * Journey state for checking out that keeps its reasons and hands them to onCheckingOut; cleanup
 * matches the other states, with stop then cancel.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import java.util.EnumSet

/**
 * State which indicates we're trying to check out
 */
internal class CheckingOutState(reasons: Set<JourneyTracking.CheckingOutReason>) : AbstractJourneyState(), JourneyStateSource {
    override val value: Int = 13
    override val name: String = "CHECKING_OUT"
    override val states: Set<JourneyTracking.CheckingOutReason> = reasons

    override fun notifyListener(journeyContext: JourneyContext) {
        // EnumSet.copyOf throws on an empty collection that is not already an EnumSet, so an empty
        // set becomes EnumSet.noneOf instead; either way the listener gets a fresh set.
        journeyContext.listener?.onCheckingOut(if (states.isEmpty()) EnumSet.noneOf(
            JourneyTracking.CheckingOutReason::class.java)
            else EnumSet.copyOf(states))
    }


    override fun cleanup() {
        super.cleanup()
        services().stop()
        services().cancel()
    }
}
