package com.zalririx.sdk.internal.stateMachine.domains

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.services.station.StationLookupState
import com.zalririx.sdk.internal.services.tracking.TrackerConfig

/**
 * Represents the different types of event that can change state
 */
sealed interface StateMachineEvent {

    /**
     * Ends the current state, carrying why the checkout happened.
     */
    data class Close(val checkoutReason: CheckoutReason) : StateMachineEvent

    data object TrackingElsewhere : StateMachineEvent

    data object UnsupportedClientVersion : StateMachineEvent

    /**
     * Carries the latest station lookup result so the state machine can react to station changes.
     */
    data class StationsUpdated(val stationsResult: StationLookupState) : StateMachineEvent

    data class OtherCheckinError(val stationsResult: StationLookupState) : StateMachineEvent

    data class TrackerCreated(val tracker: TrackerConfig) : StateMachineEvent

    data class TrackerResumed(val tracker: TrackerConfig) : StateMachineEvent

    data class TrackerNotActive(val trackerId: TrackerId) : StateMachineEvent

    data class Lifecycle(val event: LifeCycleEvent) : StateMachineEvent

    /**
     * Both flags travel together so a state can tell lost connectivity apart from airplane mode.
     */
    data class NetworkConnectivityChanged(
        val hasConnectivity: Boolean,
        val isInAirplaneMode: Boolean
    ) : StateMachineEvent

    data object ClosingRequirementsMet : StateMachineEvent

    /**
     * Carries the server's numeric error code as received.
     */
    data class ServerFailure(val errorCode: Int) : StateMachineEvent

    data class FlushingEvent(val eventName: String) : StateMachineEvent
}
