/*
 * Keeps a rolling two-minute window of accepted positions, ordered by arrival. Each incoming event
 * is first checked by the location verifier. A rejected event sends a location-service-unavailable
 * event and puts tracking into idle, and it is not stored. An accepted event is appended, then old
 * entries are trimmed from the front. The accuracy level it reports is always HIGH.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.position.LocationVerifier
import com.zalririx.sdk.internal.services.position.PositioningAccuracyProvider
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.stateMachine.domains.LocationServiceUnavailableEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent as StateEvent

import java.util.LinkedList

internal class RecentPositionBuffer(
    private val serverClock: SyncService,
    private val journeyStateManager: JourneyStateManager,
    private val locationVerifier: LocationVerifier,
    private val stateChangeEventListener: (StateEvent) -> Unit,
) : PositioningAccuracyProvider {
    val buffer = LinkedList<PositionEvent>()

    override fun onEvent(positionEvent: PositionEvent) = addPosition(positionEvent)


    override fun getAccuracyLevel(): PositioningAccuracyLevel {
        return PositioningAccuracyLevel.HIGH
    }

    fun addPosition(positionEvent: PositionEvent){
        if (!locationVerifier.isPermittedEvent(positionEvent)) {
            // The state-machine event is sent before the tracking-idle transition.
            stateChangeEventListener.invoke(LocationServiceUnavailableEvent)
            journeyStateManager.enterTrackingIdle(TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)
        }
        else{
        buffer.add(positionEvent)

        // Drop positions older than MAX_AGE, measured on the server clock.
        val cutoff = serverClock.timer.time.subtract(MAX_AGE)
        // Trimming stops at the first entry that is not too old. An older entry that sits behind a
        // newer one stays until the entries ahead of it are removed.
        while (buffer.isNotEmpty() && buffer.first.timestamp.isBefore(cutoff)) {
            buffer.removeFirst()
        }}
    }

    companion object {
        /**
         * 120,000 ms, which is two minutes.
         */
        private val MAX_AGE = Duration.ofMillis(120000L)

    }
}
