/*
 * Runs the journey state machine, starting in SYNC. Each entry method checks the current state's
 * value and, if the move is allowed, builds a state with JourneyStateFactory and passes it to
 * transitionTo; otherwise nothing changes, and checkIn instead resumes its continuation with
 * InvalidState. transitionTo logs, swaps and publishes the state, launches its listener callback,
 * calls each JourneyStateListener, then activates it. evaluateReadiness derives NOT_READY reasons
 * or READY from permissions, the position monitor, station lookup and loaded stations.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.services.state.JourneyStateHolder
import com.zalririx.sdk.internal.services.state.StationLookupInformer as StationLookupState
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.flushing.FlushListener
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import com.zalririx.sdk.internal.utils.wrapRed
import java.util.EnumSet
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * State values used below: 1 = SYNC, 2 = NOT_READY, 3 = READY, 11 = TRACKING_IDLE.
 */
internal class JourneyStateManager(
    private val journeyContext: JourneyContext,
    private val journeyStateFactory: JourneyStateFactory,
    private val flushingScheduler: FlushListener,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val stationLookupInformer: StationLookupState,
    private val journeyStateInformer: JourneyStateHolder,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: CoroutineDispatchers,
) {
    /**
     * Guarded by its own monitor, separate from lock; transitionTo copies it before calling out,
     * so a callback may add or remove listeners.
     */
    private val listeners: MutableSet<JourneyStateListener> = mutableSetOf()
    private val lock = Any()

    /**
     * This initial SyncState is never activated, so its lateinit coordinator stays unset until a
     * transition replaces it.
     */
    private var state: AbstractJourneyState = journeyStateFactory.sync()
    private var loggingEnabled: Boolean = false

    fun currentState(): AbstractJourneyState = state

    /**
     * currentState() is read inside the coroutine, so if a transition happens first, the newer
     * state's callback is sent.
     */
    fun notifyCurrentState() {
        sdkScope.launch(dispatcherProvider.defaultDispatcher()) {
            currentState().notifyListener(journeyContext)
        }
    }

    /**
     * From SYNC itself this still creates a fresh SyncState and reruns its activation
     * notifications.
     */
    fun startSync() {
        if (state.value != 7 && state.value != 13) {
            transitionTo(journeyStateFactory.sync())
        }
    }

    fun startClosing() {
        when (state.value) {
            1, 7, 11, 13 -> {
                // Without a tracker id neither markClosed nor the transition happens; with one,
                // markClosed runs before the state changes.
                journeyContext.tracker.trackerId?.also {
                    flushingScheduler.markClosed(it)
                    transitionTo(journeyStateFactory.closing())
                }
            }

            else -> {
                state.name
            }
        }
    }

    /**
     * Only READY reacts: once the context's station data is null, it drops to NOT_READY with
     * LOADING_STATIONS.
     */
    fun checkStationsLoaded() {
        when (state.value) {
            3 -> {
                val timedStations = journeyContext.station
                if (timedStations == null) {
                    goToNotReady(JourneyTracking.NotReadyReason.LOADING_STATIONS)
                }
            }
        }
    }

    /**
     * Collects every failing check into one set. For example, a stopped position monitor and
     * disabled station lookup give NOT_READY with both reasons. Called in READY with all checks
     * passing, it still creates and activates a new READY state.
     */
    fun evaluateReadiness() {
        state.name
        when (state.value) {
            1, 2, 3, 5, 19 -> {
                val reasons = EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java)
                if (!locationPermissionChecker.hasAllLocationPermissions() || !locationPermissionChecker.isLocationManagerEnabled) {
                    reasons.add(JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
                }
                if (locationPermissionChecker.hasCoarseLocationPermission() && !locationPermissionChecker.hasFineLocationPermission()) {
                    reasons.add(JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)
                }
                if (!journeyContext.positionMonitor.isRunning) {
                    reasons.add(JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
                }
                if (!stationLookupInformer.isStationLookupEnabled()) {
                    reasons.add(JourneyTracking.NotReadyReason.STATION_LOOKUP_DISABLED)
                }

                // Stations are consulted only when no other reason exists: null gives
                // LOADING_STATIONS, an empty result NO_NEARBY_STATION, anything else READY.
                if (reasons.isEmpty()) {
                    journeyContext.station.let { timedStations ->
                        if (timedStations == null) {
                            goToNotReady(JourneyTracking.NotReadyReason.LOADING_STATIONS)
                        } else {
                            if (!timedStations.isEmpty) {
                                // first station is the head, the remaining ones the tail
                                val stations = timedStations.stations
                                // HeadAndTail takes the tail first, so for stations [A, B, C] it
                                // receives tail [B, C] and head A.
                                transitionTo(
                                    journeyStateFactory.ready(util.HeadAndTail(stations.drop(1), stations[0]))
                                )
                            } else {
                                goToNotReady(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
                            }
                        }
                    }
                } else {
                    goToNotReady(reasons)
                }
            }

            else -> {
                state.name
            }
        }
    }

    /**
     * Runs before state is replaced, so From names the old state; for values 2, 11 and 13 the
     * message also carries the new state's reason set.
     */
    private fun logTransition(newState: AbstractJourneyState) {
        if (loggingEnabled) {
            val message by lazy {
                "From: ${state.name} To: ${newState.name} " +
                        when (newState.value) {
                            2 -> (newState as AllowedStates).allowedStates.joinToString(
                                prefix = "[",
                                postfix = "]"
                            )

                            11 -> (newState as BlockedStates).blockedStates.joinToString(
                                prefix = "[",
                                postfix = "]"
                            )

                            13 -> (newState as JourneyStateSource).states.joinToString(
                                prefix = "[",
                                postfix = "]"
                            )
                            else -> ""
                        }
            }


            wrapRed(message)
        }
    }

    fun addListener(listener: JourneyStateListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: JourneyStateListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /**
     * The argument is non-null, so this returns false while the context's tracker has no id.
     */
    fun isTrackerCurrent(trackerId: TrackerId): Boolean {
        val tracker = journeyContext.tracker
        return trackerId == tracker.trackerId
    }

    /**
     * Switches to the new state, publishes it and notifies the listeners.
     */
    private fun transitionTo(newState: AbstractJourneyState) {
        // Under lock the steps run in order: log against the old state, replace it, publish it
        // with its tracker, notify, then activate.
        synchronized(lock) {
            newState::class.qualifiedName
            logTransition(newState)

            state = newState
            journeyStateInformer.state = JourneyStateWithTracker.from(newState, journeyContext.tracker)

            // Launched, not awaited, so this callback may run after the JourneyStateListeners and
            // after activation.
            sdkScope.launch(dispatcherProvider.defaultDispatcher()) {
                newState.notifyListener(journeyContext)
            }

            val currentListeners = synchronized(listeners) { listeners.toList() }
            // The holder is read for each listener, so if one listener transitions again, the
            // listeners after it receive the newer state.
            currentListeners.forEach { listener ->
                listener.onStateChanged(journeyStateInformer.state)
            }
            // Activates newState unless a listener transitioned again meanwhile; that nested call
            // has activated the newer state itself. JVM monitors are reentrant, so such a nested
            // call is not blocked.
            if (state === newState) newState.activate(journeyContext)
        }
    }

    /**
     * From TRACKING_IDLE this replaces the state with one holding the new reasons.
     */
    fun enterTrackingIdle(reasons: EnumSet<JourneyTracking.TrackingIdleReason>) {
        if (state.value == 7 || state.value == 11) {
            transitionTo(journeyStateFactory.trackingIdle(reasons))
        } else {
            state.name
        }
    }

    fun goToNotReady(first: JourneyTracking.NotReadyReason) {
        goToNotReady(EnumSet.of(first))
    }

    /**
     * Transitions unconditionally from SYNC, READY, 5 and 19, from NOT_READY only when the reason
     * set changes, and from any other value not at all.
     */
    fun goToNotReady(reasons: EnumSet<JourneyTracking.NotReadyReason>) {
        state.name
        when (state.value) {
            1 -> {
                transitionTo(journeyStateFactory.notReady(reasons))
            }

            2 -> {
                with(state as NotReadyState) {
                    // With current reasons {A, B}, new {A, B} returns early; new {A} fails
                    // containsAll and transitions; new {A, B, C} passes containsAll but its size
                    // differs, so it transitions.
                    if (reasons.containsAll(allowedStates) && allowedStates.size == reasons.size) {
                        return
                    }

                    transitionTo(journeyStateFactory.notReady(reasons))
                }
            }

            3, 5, 19 -> {
                transitionTo(journeyStateFactory.notReady(reasons))
            }

            else -> {
                state.name
            }
        }
    }

    fun checkIn(checkInParamsWithPositions: CheckInParamsWithPositions) {
        if (state.value == 3) {
            // The tracker receives the parameters before the CheckingInState is created and
            // activated.
            journeyContext.tracker.checkIn(checkInParamsWithPositions)
            transitionTo(journeyStateFactory.checkingIn(checkInParamsWithPositions))
        } else {
            state.name
            // Ends the caller's suspended check-in with an error while the state stays unchanged.
            checkInParamsWithPositions.continuation.resume(CheckInError.InvalidState)
        }
    }

    fun onTrackerStarted(tracker: Tracker) {
        when (state.value) {
            1, 5 -> {
                // Throws NullPointerException if the tracker has no id; markCalled runs before the
                // transition.
                flushingScheduler.markCalled(tracker.trackerId!!)
                transitionTo(journeyStateFactory.tracking())
            }

            // Stays idle while the last power event reports saving mode; with no state-change
            // listener or no event, it moves to tracking.
            11 -> {
                val listener = journeyContext.stateChangeListener
                if (listener != null) {
                    val lastPowerEvent = listener.getLastPowerEvent()
                    if (lastPowerEvent != null && lastPowerEvent.savingMode) {
                        return
                    }
                }
                transitionTo(journeyStateFactory.tracking())
            }

            else -> {
                state.name
            }
        }
    }

    fun enterTrackingIdle(
        first: JourneyTracking.TrackingIdleReason,
        vararg rest: JourneyTracking.TrackingIdleReason
    ) {
        // EnumSet.of needs at least one element, which first supplies; repeated reasons collapse
        // into one entry.
        enterTrackingIdle(EnumSet.of(first, *rest))
    }

    fun goToCheckingOut(reasons: Set<JourneyTracking.CheckingOutReason>) {
        when (state.value) {
            1, 7, 13 -> {
                transitionTo(journeyStateFactory.checkingOut(reasons))
            }

            else -> {
                state.name
            }
        }
    }

    fun goToClosed(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource) {
        when (state.value) {
            7, 11, 13, 17 -> {
                // The trackerId is not compared with the current tracker; markCheckedOut receives
                // it before the state changes.
                flushingScheduler.markCheckedOut(trackerId)
                transitionTo(
                    journeyStateFactory.closed(
                        trackerId,
                        closingSource
                    )
                )
            }

            else -> {
                state.name
            }
        }
    }

    /**
     * Ignores the current state: the first three statuses are always accepted, ENABLED, DISABLED
     * and FAILED only when acceptOtherStatuses is true, and any other status never; for example,
     * FAILED with false gives false.
     */
    fun isStatusAcceptable(status: PositionProviderStatus, acceptOtherStatuses: Boolean): Boolean {
        return status == PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE ||
                status == PositionProviderStatus.RESOLUTION_REQUIRED ||
                status == PositionProviderStatus.NO_PERMISSION ||
                ((status == PositionProviderStatus.ENABLED ||
                        status == PositionProviderStatus.DISABLED ||
                        status == PositionProviderStatus.FAILED) && acceptOtherStatuses)
    }

    companion object

    /**
     * Called synchronously on the thread running transitionTo while lock is held, so a slow
     * callback delays that state's activation.
     */
    fun interface JourneyStateListener {
        fun onStateChanged(journeyState: JourneyStateWithTracker)
    }
}
