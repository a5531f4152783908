/*
 * SYNC state, where the manager starts, reporting onSync. On activation, after tickIdle, it asks
 * the coordinator for position and station updates and then server, device, connection-type and
 * network state, in that order.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext

internal class SyncState : AbstractJourneyState() {
    override val value = 1
    override val name = "SYNC"

    override fun notifyListener(journeyContext: JourneyContext) {
        journeyContext.listener?.onSync()
    }

    override fun cleanup() {
        super.cleanup()

        postStateOperationsManager.notifyPositionUpdate()
        postStateOperationsManager.notifyStationEntered()

        postStateOperationsManager.notifyServerState()
        postStateOperationsManager.notifyDeviceState()
        postStateOperationsManager.notifyConnectionType()
        postStateOperationsManager.notifyNetworkState()
    }
}
