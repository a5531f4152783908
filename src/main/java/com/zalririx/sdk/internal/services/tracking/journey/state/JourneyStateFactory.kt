/*
 * Builds the state objects that JourneyStateManager hands to transitionTo. Every method constructs
 * a new instance, so per-state fields such as TrackingIdleState's tracker or a check-in's
 * parameters are not shared between transitions. Arguments go straight into the constructors,
 * except for the check-in parameters.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.domains.Station as TimedStation
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import java.util.EnumSet

internal class JourneyStateFactory {

    fun notReady(reasons: EnumSet<JourneyTracking.NotReadyReason>): AbstractJourneyState = NotReadyState(reasons)

    fun sync(): AbstractJourneyState = SyncState()

    fun ready(stations: util.HeadAndTail<TimedStation>): AbstractJourneyState = HasStations(stations)

    fun trackingIdle(reasons: EnumSet<JourneyTracking.TrackingIdleReason>): AbstractJourneyState =
        TrackingIdleState(reasons)

    /**
     * The parameters are set right after construction, before the manager notifies or activates
     * the state.
     */
    fun checkingIn(checkInParamsWithPositions: CheckInParamsWithPositions): AbstractJourneyState =
        CheckingInState().apply { setCheckInParams(checkInParamsWithPositions) }

    fun checkingOut(reasons: Set<JourneyTracking.CheckingOutReason>): AbstractJourneyState = CheckingOutState(reasons)

    fun tracking(): AbstractJourneyState = TrackingState()

    fun closing(): AbstractJourneyState = ClosingState()

    fun closed(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource): AbstractJourneyState =
        ClosedState(trackerId, closingSource)
}
