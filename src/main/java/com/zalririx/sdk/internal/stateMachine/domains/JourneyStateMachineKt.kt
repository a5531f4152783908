/*
 * Decides the next journey state for each incoming event. transition hands the current
 * JourneyStateWithTracker to dispatchEvent, which picks a per-state function whose exhaustive when
 * maps every StateMachineEvent either to a new state or to null. Null means no new state is
 * produced, either silently or after a yellow (ignored) or red (unexpected) log line. Readiness
 * problems are kept as sets of NotReadyReason or TrackingIdleReason: applyReasons adds or drops
 * each reason according to its predicate, and notReadyOrNull turns the resulting set into a
 * NotReady, or into null when the set did not change. transitionFromStations maps station lookup
 * outcomes and is reused from Sync, Ready, NotReady, CheckingIn and Closed.
 */
@file:JvmName("JourneyStateMachineKt")

package com.zalririx.sdk.internal.stateMachine.domains

import com.zalririx.sdk.api.services.tracking.JourneyTracking.CheckingOutReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.ClosingSource
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.CONNECTIVITY
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.EXPIRED_CLIENT
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.LOADING_STATIONS
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.NO_NEARBY_STATION
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.SERVER_FAILURE
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.STATION_LOOKUP_DISABLED
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.CheckoutReason.BACKEND_AUTO_CLOSE
import com.zalririx.sdk.internal.domains.events.CheckoutReason.BACKEND_ZOMBIE_CLOSE
import com.zalririx.sdk.internal.services.station.StationLookupState
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.CheckingIn
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.CheckingOut
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.Closed
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.Closing
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.NotReady
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.Ready
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.Sync
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.Tracking
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.TrackingIdle
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.CloseEvent2
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.ClosingRequirementsMetEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.FlushingEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.LifecycleEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.NetworkConnectivityChangedEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.OtherCheckinErrorEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.ServerFailureEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.StationsUpdatedEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.TrackerCreatedEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.TrackerNotActiveEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.TrackerResumedEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.TrackingElsewhereEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.UnsupportedClientVersionEvent
import com.zalririx.sdk.internal.utils.wrapRed
import com.zalririx.sdk.internal.utils.wrapYellow

/**
 * Single entry point of the machine. It only forwards to dispatchEvent, so all per-state rules
 * live in the transitionFrom functions below.
 */
internal fun transition(
    journeyState: JourneyStateWithTracker,
    stateChangeEvent: StateMachineEvent
): JourneyStateWithTracker? = journeyState.dispatchEvent(stateChangeEvent)

/**
 * Returns null so that callers treat the event as producing no new state. The apply block runs
 * with a null receiver only to emit the yellow log line as a side effect.
 */
internal fun JourneyStateWithTracker.logIgnoredEvent(
    stateChangeEvent: StateMachineEvent
): JourneyStateWithTracker? =
    null.apply {
        // The labelled this@logIgnoredEvent is required here because a plain this inside apply
        // refers to the null receiver, not to the current state.
        wrapYellow("Ignoring ${this@logIgnoredEvent} + $stateChangeEvent")
    }

/**
 * Same null-returning shape as logIgnoredEvent, but it logs in red. Branches use it for events
 * that should not reach the current state, while logIgnoredEvent marks events that may arrive and
 * simply do nothing.
 */
internal fun JourneyStateWithTracker.logUnexpectedEvent(
    stateChangeEvent: StateMachineEvent
): JourneyStateWithTracker? =
    null.apply {
        wrapRed("unexpected ${this@logUnexpectedEvent} + $stateChangeEvent")
    }

/**
 * Folds the pairs over the starting set in list order, evaluating each predicate once: true adds
 * the element and false removes it. A later pair for the same element overrides an earlier one.
 * Example: starting from {A} with [(A, false), (B, true)], the fold goes {A} → {} → {B}.
 */
internal fun <T> Set<T>.applyReasons(
    elementPredicatePairList: List<Pair<T, () -> Boolean>>
): Set<T> = elementPredicatePairList.fold(this) { currentReasons, (element, test) ->
    when (test()) {
        true -> currentReasons + element
        false -> currentReasons - element
    }
}

// Null when nothing changed; LOADING_STATIONS when the new set is empty or every previous reason was transient.
internal fun notReadyOrNull(
    existingReasons: Set<NotReadyReason>,
    newReasons: List<Pair<NotReadyReason, () -> Boolean>>
): NotReady? =
    existingReasons.applyReasons(newReasons).takeUnless { it == existingReasons }
        ?.let { reasons: Set<NotReadyReason> ->
            when {
                // Worked cases: existing {} with new {AIRPLANE_MODE_ENABLED} gives
                // NotReady({AIRPLANE_MODE_ENABLED}). Existing {} with every predicate false gives
                // {}, which equals the old set, so takeUnless yields null. Existing {X} with X not
                // transient, where the predicates clear X, gives an empty set and therefore falls
                // to LOADING_STATIONS.
                reasons.isNotEmpty() &&
                    (existingReasons.isEmpty() || existingReasons.any { !it.isTransient }) ->
                    NotReady(reasons)

                else -> NotReady(setOf(LOADING_STATIONS))
            }
        }

/**
 * Wraps a single reason for notReadyOrNull. With the { true } predicate used by callers, the
 * reason is always added. Starting from an empty set, this always yields
 * NotReady({SERVER_FAILURE}). If the reason is already present, the set does not change and the
 * result is null.
 */
internal fun notReadyWithPredicate(
    existingReasons: Set<NotReadyReason>,
    notReadyReason: NotReadyReason,
    predicate: () -> Boolean
): NotReady? = notReadyOrNull(existingReasons, listOf(notReadyReason to predicate))

/**
 * The when is an expression with no else, so it must cover every JourneyStateWithTracker subtype.
 * Each target function is in turn exhaustive over StateMachineEvent, so a new event type forces a
 * decision in all nine of them.
 */
internal fun JourneyStateWithTracker.dispatchEvent(
    stateChangeEvent: StateMachineEvent
): JourneyStateWithTracker? = when (this) {
    is Sync -> transitionFromSync(stateChangeEvent)
    is CheckingIn -> transitionFromCheckingIn(stateChangeEvent)
    is CheckingOut -> transitionFromCheckingOut(stateChangeEvent)
    is Closed -> transitionFromClosed(stateChangeEvent)
    is Closing -> transitionFromClosing(stateChangeEvent)
    is Ready -> transitionFromReady(stateChangeEvent)
    is NotReady -> transitionFromNotReady(stateChangeEvent)
    is Tracking -> transitionFromTracking(stateChangeEvent)
    is TrackingIdle -> transitionFromTrackingIdle(stateChangeEvent)
}

/**
 * Only BACKEND_ZOMBIE_CLOSE and BACKEND_AUTO_CLOSE count as backend closes. Every other
 * CheckoutReason, including any added later, falls into APP.
 */
private fun closingSourceOf(reason: CheckoutReason): ClosingSource =
    when (reason) {
        BACKEND_ZOMBIE_CLOSE,
        BACKEND_AUTO_CLOSE -> ClosingSource.BACKEND

        else -> ClosingSource.APP
    }

/**
 * Sync leaves by connectivity, station results, a resumed tracker or a hard failure. A resumed
 * tracker goes straight to Tracking without passing through Ready. A connectivity event with
 * connectivity present and airplane mode off yields null, because the empty reason set equals the
 * starting set.
 */
internal fun Sync.transitionFromSync(
    stateChangeEvent: StateMachineEvent
): JourneyStateWithTracker? = when (stateChangeEvent) {
    is NetworkConnectivityChangedEvent -> notReadyOrNull(
        emptySet(),
        listOf(
            AIRPLANE_MODE_ENABLED to { stateChangeEvent.isAirPlaneModeEnabled },
            CONNECTIVITY to { !stateChangeEvent.hasConnectivity }
        )
    )

    is StationsUpdatedEvent -> stateChangeEvent.stationsResult.transitionFromStations()
    is TrackerResumedEvent -> Tracking(stateChangeEvent.tracker)
    is ServerFailureEvent -> NotReady(setOf(SERVER_FAILURE))

    // Branches written without is match singleton events by equality. Each of these three replaces
    // any state with a NotReady holding exactly one reason.
    UnsupportedClientVersionEvent -> NotReady(setOf(EXPIRED_CLIENT))
    LocationServiceUnavailableEvent -> NotReady(setOf(LOCATION_SERVICE_NOT_AVAILABLE))
    TrackingElsewhereEvent -> NotReady(setOf(TRACKING_ELSEWHERE))

    is TrackerCreatedEvent,
    ClosingRequirementsMetEvent -> logUnexpectedEvent(stateChangeEvent)

    is FlushingEvent,
    is CheckInRequestedEvent,
    is CheckOutState,
    is LifecycleEvent,
    is CloseEvent2 -> logIgnoredEvent(stateChangeEvent)

    is PositionProviderStatusChangedEvent,
    is OtherCheckinErrorEvent,
    is TrackerNotActiveEvent ->
        logUnexpectedEvent(stateChangeEvent)
}

/**
 * Ready moves to CheckingIn on request and to NotReady on any failure. A StationsUpdatedEvent that
 * again produces Ready with an equal station list returns null, so an identical lookup does not
 * rebuild the state.
 */
internal fun Ready.transitionFromReady(
    stateChangeEvent: StateMachineEvent
): JourneyStateWithTracker? = when (stateChangeEvent) {
    is LifecycleEvent,
    is FlushingEvent,
    is CheckOutState,
    is CloseEvent2,
    is TrackerNotActiveEvent -> logIgnoredEvent(stateChangeEvent)

    // A tracker cannot exist yet while in Ready, so tracker and checkout-closing events here are
    // logged as unexpected.
    ClosingRequirementsMetEvent,
    is TrackerCreatedEvent,
    is OtherCheckinErrorEvent,
    is TrackerResumedEvent -> logUnexpectedEvent(stateChangeEvent)

    // These replace Ready outright instead of merging, since Ready carries no reasons to keep.
    UnsupportedClientVersionEvent -> NotReady(setOf(EXPIRED_CLIENT))
    LocationServiceUnavailableEvent -> NotReady(setOf(LOCATION_SERVICE_NOT_AVAILABLE))
    TrackingElsewhereEvent -> NotReady(setOf(TRACKING_ELSEWHERE))
    is ServerFailureEvent -> notReadyWithPredicate(emptySet(), SERVER_FAILURE) { true }

    is CheckInRequestedEvent -> CheckingIn

    is PositionProviderStatusChangedEvent -> emptySet<NotReadyReason>().applyReasons(
        listOf(
            LOCATION_SERVICE_NOT_AVAILABLE to { !stateChangeEvent.enabled },
            LOCATION_SERVICES_WRONG_ACCURACY to { !stateChangeEvent.isAccuracyAppropriate },
            LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION to {
                // Coarse permission counts as not ready even when the provider is enabled and its
                // accuracy is fine. The empty-set check that follows means a fully healthy
                // provider event keeps Ready by returning null.
                stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE
            }
        )
    ).takeIf { it.isNotEmpty() }?.let { reasons -> NotReady(reasons) }

    is NetworkConnectivityChangedEvent -> notReadyOrNull(
        emptySet(),
        listOf(
            AIRPLANE_MODE_ENABLED to { stateChangeEvent.isAirPlaneModeEnabled },
            CONNECTIVITY to { !stateChangeEvent.hasConnectivity }
        )
    )

    is StationsUpdatedEvent -> stateChangeEvent.stationsResult.transitionFromStations()
        .takeIf { it !is Ready || it.stations != stations }
}

/**
 * NotReady accumulates reasons, unlike the other states that start from a fresh set. Connectivity
 * and position events can also clear reasons, while the singleton failure events only add them.
 */
internal fun NotReady.transitionFromNotReady(
    stateChangeEvent: StateMachineEvent
): JourneyStateWithTracker? = when (stateChangeEvent) {
    // Appends to the existing reasons instead of replacing them, so an earlier CONNECTIVITY or
    // location reason stays visible alongside EXPIRED_CLIENT.
    UnsupportedClientVersionEvent -> NotReady(reasons + EXPIRED_CLIENT)

    is LifecycleEvent,
    is FlushingEvent,
    is CheckInRequestedEvent,
    is CheckOutState -> logIgnoredEvent(stateChangeEvent)

    ClosingRequirementsMetEvent,
    is TrackerCreatedEvent,
    is OtherCheckinErrorEvent,
    is TrackerResumedEvent ->
        logUnexpectedEvent(stateChangeEvent)

    is CloseEvent2,
    is TrackerNotActiveEvent ->
        logIgnoredEvent(stateChangeEvent)

    is NetworkConnectivityChangedEvent -> notReadyOrNull(
        reasons,
        listOf(
            AIRPLANE_MODE_ENABLED to { stateChangeEvent.isAirPlaneModeEnabled },
            CONNECTIVITY to { !stateChangeEvent.hasConnectivity }
        )
    )

    // Always builds a NotReady, even when LOCATION_SERVICE_NOT_AVAILABLE is already present.
    // Unlike notReadyOrNull, this path never returns null.
    LocationServiceUnavailableEvent -> NotReady(reasons + LOCATION_SERVICE_NOT_AVAILABLE)
    is ServerFailureEvent -> notReadyWithPredicate(reasons, SERVER_FAILURE) { true }

    // Same additive rule as above: TRACKING_ELSEWHERE joins whatever reasons are already held.
    TrackingElsewhereEvent -> NotReady(reasons + TRACKING_ELSEWHERE)

    is PositionProviderStatusChangedEvent -> notReadyOrNull(
        reasons,
        listOf(
            LOCATION_SERVICE_NOT_AVAILABLE to
                { !stateChangeEvent.enabled },
            LOCATION_SERVICES_WRONG_ACCURACY to
                { !stateChangeEvent.isAccuracyAppropriate },
            LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION to
                { stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE }
        )
    )

    // Stations only take over when every current reason is transient or station related.
    is StationsUpdatedEvent -> stateChangeEvent.stationsResult.transitionFromStations()
        .takeIf {
            // When neither condition holds, takeIf returns null and the current NotReady is kept.
            // Example: reasons {LOADING_STATIONS, NO_NEARBY_STATION} pass the containsAll test, so
            // a Found lookup moves the journey to Ready.
            reasons.all { it.isTransient } ||
                setOf(LOADING_STATIONS, NO_NEARBY_STATION, STATION_LOOKUP_DISABLED).containsAll(reasons)
        }
}

/**
 * CheckingIn waits for the tracker. TrackerCreatedEvent completes the check-in, and
 * OtherCheckinErrorEvent falls back to whatever the station lookup attached to the event implies.
 * Failure events replace the state with a NotReady built from an empty reason set.
 */
internal fun CheckingIn.transitionFromCheckingIn(
    stateChangeEvent: StateMachineEvent
): JourneyStateWithTracker? = when (stateChangeEvent) {
    is TrackerCreatedEvent -> Tracking(stateChangeEvent.tracker)
    // A check-in in progress is abandoned for these, and no CheckingIn reasons are carried over.
    UnsupportedClientVersionEvent -> NotReady(setOf(EXPIRED_CLIENT))
    TrackingElsewhereEvent -> NotReady(setOf(TRACKING_ELSEWHERE))
    // The singleton branches need no cast because the events are matched by equality.
    LocationServiceUnavailableEvent -> NotReady(setOf(LOCATION_SERVICE_NOT_AVAILABLE))

    is StationsUpdatedEvent,
    is TrackerNotActiveEvent,
    is TrackerResumedEvent,
    is CheckOutState,
    is CloseEvent2,
    ClosingRequirementsMetEvent,
    is FlushingEvent,
    is CheckInRequestedEvent ->
        logUnexpectedEvent(stateChangeEvent)

    is LifecycleEvent -> logIgnoredEvent(stateChangeEvent)

    is NetworkConnectivityChangedEvent -> notReadyOrNull(
        emptySet(),
        listOf(
            AIRPLANE_MODE_ENABLED to { stateChangeEvent.isAirPlaneModeEnabled },
            CONNECTIVITY to { !stateChangeEvent.hasConnectivity }
        )
    )

    is OtherCheckinErrorEvent -> stateChangeEvent.stationsResult.transitionFromStations()

    is ServerFailureEvent -> notReadyWithPredicate(emptySet(), SERVER_FAILURE) { true }

    is PositionProviderStatusChangedEvent -> emptySet<NotReadyReason>().applyReasons(
        listOf(
            LOCATION_SERVICE_NOT_AVAILABLE to
                { !stateChangeEvent.enabled },
            LOCATION_SERVICES_WRONG_ACCURACY to
                { !stateChangeEvent.isAccuracyAppropriate },
            LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION to
                { stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE }
        )
    ).takeIf { it.isNotEmpty() }?.let {
        // Reached only when at least one location reason applies. A healthy provider event returns
        // null and the check-in continues.
        NotReady(it)
    }
}

/**
 * Tracking reacts only to checkout, closing and location problems. Client-version, connectivity
 * and server-failure events return null so tracking continues unchanged. CheckOutState always
 * starts CheckingOut with NO_CHECKOUT_LOCATION, which a later CheckOutState in CheckingOut clears.
 */
internal fun Tracking.transitionFromTracking(
    stateChangeEvent: StateMachineEvent
): JourneyStateWithTracker? = when (stateChangeEvent) {
    is CheckOutState -> CheckingOut(tracker, setOf(CheckingOutReason.NO_CHECKOUT_LOCATION))

    is UnsupportedClientVersionEvent,
    is NetworkConnectivityChangedEvent,
    is ServerFailureEvent -> null

    // Location loss pauses tracking with the same tracker rather than ending the journey.
    // TrackingIdle later decides when to resume.
    LocationServiceUnavailableEvent ->
        TrackingIdle(tracker, setOf(TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE))

    is PositionProviderStatusChangedEvent -> emptySet<TrackingIdleReason>().applyReasons(
        listOf(
            TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE to
                { !stateChangeEvent.enabled },
            TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY to
                { !stateChangeEvent.isAccuracyAppropriate },
            TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION to
                { stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE }
        )
    ).takeIf { it.isNotEmpty() }?.let { reasons ->
        TrackingIdle(tracker, reasons)
    }

    is CloseEvent2 -> Closing(tracker)

    is LifecycleEvent -> logIgnoredEvent(stateChangeEvent)

    is OtherCheckinErrorEvent,
    is StationsUpdatedEvent,
    is CheckInRequestedEvent,
    is TrackerCreatedEvent,
    is TrackerResumedEvent,
    is FlushingEvent,
    ClosingRequirementsMetEvent,
    TrackingElsewhereEvent,
    is TrackerNotActiveEvent -> logUnexpectedEvent(stateChangeEvent)
}

/**
 * TrackingIdle keeps the tracker and a set of idle reasons. It returns to Tracking once position
 * events clear every reason, and a close request from here goes to Closing just as it does from
 * Tracking.
 */
internal fun TrackingIdle.transitionFromTrackingIdle(
    stateChangeEvent: StateMachineEvent
): JourneyStateWithTracker? = when (stateChangeEvent) {
    is UnsupportedClientVersionEvent -> null

    is NetworkConnectivityChangedEvent ->
        if (stateChangeEvent.hasConnectivity && reasons.isEmpty()) {
            // Regaining connectivity resumes tracking only when no idle reason is set. Losing it
            // leaves the state unchanged.
            Tracking(tracker)
        } else {
            // Also reached when connectivity returns while idle reasons remain, so location
            // problems keep the journey idle.
            null
        }

    is CloseEvent2 -> Closing(tracker)

    is LifecycleEvent,
    is FlushingEvent,
    is ServerFailureEvent -> logIgnoredEvent(stateChangeEvent)

    // Adds LOCATION_SERVICE_NOT_AVAILABLE only once. A duplicate event returns null instead of
    // rebuilding an equal state.
    LocationServiceUnavailableEvent ->
        if (!reasons.contains(TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)) {
            TrackingIdle(tracker, reasons + TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)
        } else {
            null
        }

    is OtherCheckinErrorEvent,
    TrackingElsewhereEvent,
    ClosingRequirementsMetEvent,
    is TrackerCreatedEvent,
    is TrackerNotActiveEvent,
    is TrackerResumedEvent,
    is CheckInRequestedEvent,
    is CheckOutState,
    is StationsUpdatedEvent -> logUnexpectedEvent(stateChangeEvent)

    is PositionProviderStatusChangedEvent ->
        reasons.applyReasons(
            listOf(
                TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE to
                    { !stateChangeEvent.enabled },
                TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY to
                    { !stateChangeEvent.isAccuracyAppropriate },
                TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION to
                    { stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE }
            )
        ).let { newReasons ->
            when {
                // Example: reasons {LOCATION_SERVICES_WRONG_ACCURACY} with an event that is
                // enabled, has appropriate accuracy and a permission other than COARSE. Every pair
                // removes its reason, the set becomes empty, and tracking resumes.
                newReasons.isEmpty() -> Tracking(tracker)
                // Example: the same starting reasons but with enabled false give
                // {LOCATION_SERVICE_NOT_AVAILABLE}. That set differs from the old one, so the
                // state stays idle with the new reasons.
                newReasons != reasons -> TrackingIdle(tracker, newReasons)
                else -> null
            }
        }
}

/**
 * CheckingOut ends either by moving to Closing once requirements are met or directly to Closed on
 * CloseEvent2. Closed requires a non-null tracker.trackerId, and the !! throws if it is null.
 * Environment events return null because they no longer affect a journey that is ending.
 */
internal fun CheckingOut.transitionFromCheckingOut(
    stateChangeEvent: StateMachineEvent
): JourneyStateWithTracker? = when (stateChangeEvent) {
    // Keeps the same tracker so Closing can still build Closed from its trackerId.
    ClosingRequirementsMetEvent -> Closing(tracker)

    is CloseEvent2 -> Closed(
        tracker.trackerId!!,
        closingSourceOf(stateChangeEvent.checkoutReason)
    )

    is CheckOutState -> CheckingOut(tracker, emptySet())

    is OtherCheckinErrorEvent,
    is TrackerCreatedEvent,
    is TrackerNotActiveEvent,
    TrackingElsewhereEvent,
    is TrackerResumedEvent,
    is StationsUpdatedEvent,
    is CheckInRequestedEvent,
    is FlushingEvent,
    UnsupportedClientVersionEvent -> logUnexpectedEvent(stateChangeEvent)

    is ServerFailureEvent,
    LocationServiceUnavailableEvent,
    is NetworkConnectivityChangedEvent,
    is PositionProviderStatusChangedEvent -> null

    is LifecycleEvent -> logIgnoredEvent(stateChangeEvent)
}

/**
 * Closing ends in Closed on either event. A flush is always attributed to the app, while
 * CloseEvent2 derives the source from its checkout reason. Both paths need a non-null trackerId.
 */
internal fun Closing.transitionFromClosing(
    stateChangeEvent: StateMachineEvent
): JourneyStateWithTracker? = when (stateChangeEvent) {
    is FlushingEvent -> Closed(tracker.trackerId!!, ClosingSource.APP)

    is CloseEvent2 -> Closed(
        tracker.trackerId!!,
        closingSourceOf(stateChangeEvent.checkoutReason)
    )

    is ServerFailureEvent,
    LocationServiceUnavailableEvent,
    is PositionProviderStatusChangedEvent,
    is NetworkConnectivityChangedEvent -> null

    is TrackerCreatedEvent,
    is CheckInRequestedEvent,
    is OtherCheckinErrorEvent,
    is TrackerResumedEvent,
    is CheckOutState,
    is StationsUpdatedEvent,
    is TrackerNotActiveEvent,
    ClosingRequirementsMetEvent,
    TrackingElsewhereEvent,
    UnsupportedClientVersionEvent -> logUnexpectedEvent(stateChangeEvent)

    is LifecycleEvent -> logIgnoredEvent(stateChangeEvent)
}

/**
 * Closed behaves like a fresh start: failure, station and connectivity events open a new NotReady
 * or Ready without any tracker. Tracker and checkout events are reported as unexpected.
 */
internal fun Closed.transitionFromClosed(
    stateChangeEvent: StateMachineEvent
): JourneyStateWithTracker? = when (stateChangeEvent) {
    // Each of these builds a single-reason NotReady, because Closed carries no reasons to merge.
    UnsupportedClientVersionEvent -> NotReady(setOf(EXPIRED_CLIENT))
    // LocationServiceUnavailableEvent is the only location signal acted on here; position-provider
    // events are logged as unexpected instead.
    LocationServiceUnavailableEvent -> NotReady(setOf(LOCATION_SERVICE_NOT_AVAILABLE))
    is ServerFailureEvent -> NotReady(setOf(SERVER_FAILURE))
    is CheckInRequestedEvent,
    is TrackerCreatedEvent,
    is FlushingEvent,
    is PositionProviderStatusChangedEvent,
    is TrackerNotActiveEvent,
    is TrackerResumedEvent,
    is OtherCheckinErrorEvent,
    is CheckOutState,
    is CloseEvent2,
    TrackingElsewhereEvent,
    ClosingRequirementsMetEvent -> logUnexpectedEvent(stateChangeEvent)
    is StationsUpdatedEvent -> stateChangeEvent.stationsResult.transitionFromStations()
    is NetworkConnectivityChangedEvent ->
        notReadyOrNull(
            emptySet(),
            listOf(
                AIRPLANE_MODE_ENABLED to { stateChangeEvent.isAirPlaneModeEnabled },
                CONNECTIVITY to { !stateChangeEvent.hasConnectivity }
            )
        )
    is LifecycleEvent -> logIgnoredEvent(stateChangeEvent)
}

/**
 * The when is exhaustive over StationLookupState, so every lookup outcome yields a non-null state.
 * A null result at the call sites comes only from their own takeIf filters.
 */
internal fun StationLookupState.transitionFromStations(): JourneyStateWithTracker? =
    when (this) {
        is StationLookupState.Found -> Ready(stations)
        // A disabled lookup gets its own reason, which the NotReady stations branch treats as
        // station related.
        StationLookupState.Disabled -> NotReady(setOf(STATION_LOOKUP_DISABLED))
        // Absent maps to the same LOADING_STATIONS reason that notReadyOrNull uses as its
        // fallback.
        StationLookupState.Absent -> NotReady(setOf(LOADING_STATIONS))
        // Empty means the lookup finished without a nearby station, unlike Absent.
        StationLookupState.Empty -> NotReady(setOf(NO_NEARBY_STATION))
    }

// The rules of the lazy Guard* predicates, as the transitions above read each event: over a
// position-provider event, branch 0 is the provider being off and the fallback a wrong accuracy;
// over a connectivity event, branch 0 is airplane mode and the fallback no connectivity.
internal fun canCheck(event: PositionProviderStatusChangedEvent) = !event.enabled
/**
 * Matches the LOCATION_SERVICES_WRONG_ACCURACY predicate of the position branches. The COARSE
 * permission check has no counterpart among these functions.
 */
internal fun canCheckFallback(event: PositionProviderStatusChangedEvent) = !event.isAccuracyAppropriate
/**
 * Returns the same result as canCheck for every event.
 */
internal fun canEvaluate(event: PositionProviderStatusChangedEvent) = !event.enabled
internal fun canEvaluateFallback(event: PositionProviderStatusChangedEvent) = !event.isAccuracyAppropriate
/**
 * Same test as the LOCATION_SERVICE_NOT_AVAILABLE predicate used in Ready, NotReady, CheckingIn,
 * Tracking and TrackingIdle.
 */
internal fun canRelease(event: PositionProviderStatusChangedEvent) = !event.enabled
internal fun canReleaseFallback(event: PositionProviderStatusChangedEvent) = !event.isAccuracyAppropriate
/**
 * Each enabled-based function here returns the same value for a given event, as do each of the
 * accuracy-based fallbacks.
 */
internal fun canReset(event: PositionProviderStatusChangedEvent) = !event.enabled
internal fun canResetFallback(event: PositionProviderStatusChangedEvent) = !event.isAccuracyAppropriate
/**
 * True exactly when the provider-disabled reason would be added by applyReasons for this event.
 */
internal fun canUpdate(event: PositionProviderStatusChangedEvent) = !event.enabled
internal fun canUpdateFallback(event: PositionProviderStatusChangedEvent) = !event.isAccuracyAppropriate
/**
 * Matches the AIRPLANE_MODE_ENABLED predicate passed to notReadyOrNull.
 */
internal fun canEnterState(event: NetworkConnectivityChangedEvent) = event.isAirPlaneModeEnabled
/**
 * Matches the CONNECTIVITY predicate, which is true when the event reports no connectivity.
 */
internal fun canEnterStateFallback(event: NetworkConnectivityChangedEvent) = !event.hasConnectivity
internal fun canExitState(event: NetworkConnectivityChangedEvent) = event.isAirPlaneModeEnabled
/**
 * The airplane-mode and connectivity tests are independent: an event may satisfy both, one or
 * neither.
 */
internal fun canExitStateFallback(event: NetworkConnectivityChangedEvent) = !event.hasConnectivity
internal fun canTimeout(event: NetworkConnectivityChangedEvent) = event.isAirPlaneModeEnabled
/**
 * Returns the same result as canEnterStateFallback and canExitStateFallback for any event.
 */
internal fun canTimeoutFallback(event: NetworkConnectivityChangedEvent) = !event.hasConnectivity
