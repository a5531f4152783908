package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.domains.Station as TimedStation
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import java.util.EnumSet

/**
 * Each call builds a new instance. Per-state fields such as the tracker in TrackingIdleState
 * therefore never carry over between transitions.
 */
internal class JourneyStateFactory {

    fun notReady(reasons: EnumSet<JourneyTracking.NotReadyReason>): JourneyState2 = NotReadyState(reasons)

    fun sync(): JourneyState2 = SyncState()

    fun ready(stations: util.HeadAndTail<TimedStation>): JourneyState2 = HasStations(stations)

    fun trackingIdle(reasons: EnumSet<JourneyTracking.TrackingIdleReason>): JourneyState2 =
        TrackingIdleState(reasons)

    fun checkingIn(checkInParamsWithPositions: CheckInParamsWithPositions): JourneyState2 =
        CheckingInState().apply { setCheckInParams(checkInParamsWithPositions) }

    fun checkingOut(reasons: Set<JourneyTracking.CheckingOutReason>): JourneyState2 = CheckingOutState(reasons)

    fun tracking(): JourneyState2 = TrackingState()

    fun closing(): JourneyState2 = ClosingState()

    fun closed(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource): JourneyState2 =
        ClosedState(trackerId, closingSource)
}
