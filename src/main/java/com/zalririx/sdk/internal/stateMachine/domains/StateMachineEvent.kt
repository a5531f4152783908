/*
 * Lists the events that can change state; because the interface is sealed, implementations must
 * share its package and module, so a when over StateMachineEvent can be exhaustive.
 */
package com.zalririx.sdk.internal.stateMachine.domains

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.services.station.StationLookupState
import com.zalririx.sdk.internal.services.tracking.TrackerConfig
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions

/**
 * Represents the different types of event that can change state
 */
sealed interface StateMachineEvent {

    data class CloseEvent2(val checkoutReason: CheckoutReason) : StateMachineEvent

    /**
     * Data objects carry no payload and have one instance, so matching by type is enough.
     */
    data object TrackingElsewhereEvent : StateMachineEvent

    data object UnsupportedClientVersionEvent : StateMachineEvent

    data class StationsUpdatedEvent(val stationsResult: StationLookupState) : StateMachineEvent

    /**
     * Carries the same StationLookupState type as StationsUpdatedEvent; only the event class tells
     * the two apart.
     */
    data class OtherCheckinErrorEvent(val stationsResult: StationLookupState) : StateMachineEvent

    data class TrackerCreatedEvent(val tracker: TrackerConfig) : StateMachineEvent

    /**
     * Same TrackerConfig payload as TrackerCreatedEvent; handlers separate created from resumed by
     * class alone.
     */
    data class TrackerResumedEvent(val tracker: TrackerConfig) : StateMachineEvent

    data class TrackerNotActiveEvent(val trackerId: TrackerId) : StateMachineEvent

    data class LifecycleEvent(val event: LifeCycleEvent) : StateMachineEvent

    /**
     * The type allows all four flag combinations, e.g. airplane mode on while connectivity is
     * true.
     */
    data class NetworkConnectivityChangedEvent(
        val hasConnectivity: Boolean,
        val isAirPlaneModeEnabled: Boolean
    ) : StateMachineEvent

    data object ClosingRequirementsMetEvent : StateMachineEvent

    data class ServerFailureEvent(val errorCode: Int) : StateMachineEvent

    data class FlushingEvent(val eventName: String) : StateMachineEvent
}

/**
 * Location services became unavailable on the device.
 */
internal data object LocationServiceUnavailableEvent : StateMachineEvent

/**
 * The user asked to check in with these parameters.
 */
internal data class CheckInRequestedEvent(val params: CheckInParamsWithPositions) : StateMachineEvent
