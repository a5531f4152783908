/*
 * Reacts to device lifecycle events for journey tracking. Activation starts state syncing and then
 * the position monitor. Passivation stops the monitor, but only when the current journey state
 * value is in a fixed list. Started and crashed events change nothing.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent.LifeCycleState
import com.zalririx.sdk.internal.services.device.DeviceListener
import com.zalririx.sdk.internal.services.position.PositionProvider
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager

internal class JourneyLifeCycleHandler(
    private val positionMonitor: PositionProvider,
    private val journeyStateManager: JourneyStateManager
) : DeviceListener {

    override fun onEvent(event: LifeCycleEvent) {
        when (event.lifeCycleState) {
            LifeCycleState.ACTIVATED -> {
                // Syncing is started before the monitor, so both are running by the time this
                // branch returns.
                journeyStateManager.startSync()
                positionMonitor.start()
            }

            LifeCycleState.PASSIVATED -> {
                stopPositionMonitorIfActive()
            }

            LifeCycleState.STARTED -> {
                // nothing to do
            }

            LifeCycleState.CRASHED -> {
                // nothing to do
            }
        }
    }

    private fun stopPositionMonitorIfActive() {
        // Journey state values in which the position monitor is stopped
        if (journeyStateManager.currentState().value in listOf(2, 3, 17, 19)) {
            // For any other state value, the monitor keeps running through passivation.
            positionMonitor.stop()
        }
    }
}
