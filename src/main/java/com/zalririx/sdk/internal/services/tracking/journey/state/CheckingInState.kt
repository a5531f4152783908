/*
 * Journey state for checking in: notifying calls the listener's onCheckingIn, and cleanup runs the
 * base cleanup, then stop and cancel on services().
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext

/**
 * State which indicates we're trying to check in
 */
internal class CheckingInState : AbstractJourneyState() {
    /**
     * Must match the 5 that JourneyStateWithTracker.from maps to CheckingIn.
     */
    override val value: Int = 5
    override val name: String = "CHECKING_IN"

    private var checkInParams: CheckInParamsWithPositions? = null

    fun setCheckInParams(checkInParams: CheckInParamsWithPositions?) {
        this.checkInParams = checkInParams
    }

    override fun notifyListener(journeyContext: JourneyContext) {
        journeyContext.listener?.onCheckingIn()
    }

    override fun cleanup() {
        super.cleanup()
        services().stop()
        services().cancel()
    }
}
