/*
 * Journey state for closing, numbered 17: it calls the listener's onClosing, and on cleanup runs
 * the base cleanup, then stop and cancel on services().
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext

internal class ClosingState : AbstractJourneyState() {
    override val value: Int = 17
    override val name: String = "CLOSING"

    override fun notifyListener(journeyContext: JourneyContext) {
        journeyContext.listener?.onClosing()
    }

    override fun cleanup() {
        super.cleanup()
        services().stop()
        services().cancel()
    }
}
