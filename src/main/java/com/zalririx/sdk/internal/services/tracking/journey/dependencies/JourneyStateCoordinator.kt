/*
 * Hooks the journey's listeners held in JourneyContext into their monitors and moves the journey
 * state manager between ready and not-ready states. The position and station listeners are
 * attached and detached in pairs (notifyPositionUpdate with notifyPositionExitedTracking,
 * notifyStationEntered with notifyStationExited), each pair guarded by a compareAndSet flag in the
 * context. updateReadiness resets the tracker's data, publishes the current first station, then
 * picks a not-ready reason from compatibility before stations. resumeAfter arms the idle ticker
 * and runs a single idle check-out on its first tick.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.services.compatibility.CompatibilityService
import com.zalririx.sdk.internal.services.position.PositionProvider
import com.zalririx.sdk.internal.services.scheduling.Scheduler
import com.zalririx.sdk.internal.services.station.StationManager
import com.zalririx.sdk.internal.services.station.TimedStations
import com.zalririx.sdk.internal.services.station.firstStation
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataPreCheckIn
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import com.zalririx.sdk.internal.utils.addDuration
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

/**
 * Коориднует сосотояния журнея и информирует состовляющие тректинга
 */
internal class JourneyStateCoordinator(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val trackingIdleTicker: Scheduler,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: CoroutineDispatchers,
    private val stateChangeEventListener: (StateMachineEvent) -> Unit
) {

    /**
     * These three references are read from journeyContext once, at construction, and are not
     * looked up again afterwards.
     */
    private val positionTracker: PositionProvider = journeyContext.positionMonitor
    private val compatibilityChecker: CompatibilityService =
        journeyContext.compatibilityChecker
    private val stationCache: StationManager = journeyContext.stationProvider

    /**
     * This method, like notifyConnectionType, notifyDeviceState and notifyServerState, has no flag
     * guard, so each call passes the listener to addListener again; nothing happens when the
     * context's listener is null.
     */
    fun notifyNetworkState() {
        journeyContext.connectivityState?.let { journeyContext.clockInfoMonitor.addListener(it) }
    }

    fun notifyConnectionType() {
        journeyContext.connectivityListener?.let { journeyContext.connectivityMonitor.addListener(it) }
    }

    fun notifyDeviceState() {
        journeyContext.trackingStateListener?.also { journeyContext.lifeCycleMonitor.addListener(it) }
    }

    fun notifyPositionUpdate() {
        // Registers the listener only when trackingActive flips from false to true, so repeated
        // calls never attach it twice; notifyPositionExitedTracking flips it back.
        journeyContext.positionListener?.let { listener ->
            if (journeyContext.trackingActive.compareAndSet(false, true)) {
                positionTracker.addListener(listener)
            }
        }
    }

    fun notifyServerState() {
        journeyContext.stateChangeListener?.also { journeyContext.powerMonitor.addListener(it) }
    }

    fun notifyStationEntered() {
        // Adds the station listener only on a false-to-true flip of positionListening;
        // notifyStationExited removes it only on the reverse flip, keeping the two calls paired.
        journeyContext.stationMonitor?.let { station ->
            if (journeyContext.positionListening.compareAndSet(false, true)) stationCache.addListener(station)
        }
    }

    /**
     * A reload is requested only when the current compatibility is anything other than LATEST;
     * when it is LATEST the call does nothing.
     */
    fun applyCompatibility(reasons: EnumSet<NotReadyReason>?) {
        if (compatibilityChecker.compatibility != CompatibilityRest.LATEST) {
            compatibilityChecker.reload()
        }
    }

    /**
     * This is the reverse of notifyStationEntered: the listener is removed only when
     * positionListening flips from true to false, so an exit without a matching entry does
     * nothing.
     */
    fun notifyStationExited() {
        journeyContext.stationMonitor?.let { station ->
            if (journeyContext.positionListening.compareAndSet(true, false)) {
                stationCache.removeListener(station)
            }
        }
    }

    /**
     * Stops the journey's own position updates.
     */
    fun stop() = notifyPositionExitedTracking()

    /**
     * Cancels the journey's station updates.
     */
    fun cancel() = notifyStationExited()

    /**
     * Drops the stations and the positions the journey kept.
     */
    fun clear() {
        // Both the stored stations and the position listener's buffered positions are dropped; the
        // buffer step is skipped when there is no position listener.
        journeyContext.clearStation()
        journeyContext.positionListener?.buffer?.clear()
    }

    /**
     * This stops the same ticker that resumeAfter schedules.
     */
    fun tickIdle() {
        trackingIdleTicker.stop()
    }

    fun updateReadiness() {
        // The tracker data is reset to the pre-check-in value before any readiness decision, so it
        // is reset on every path, including the early return.
        journeyContext.tracker.setTrackerData(TrackerDataPreCheckIn)

        val compatibility = compatibilityChecker.compatibility
        val compatibilityNotReadyReason = compatibility.toNotReadyReason()

        val stations: TimedStations? = journeyContext.station
        // The stations event is sent before the compatibility check, so listeners receive it even
        // when compatibility then blocks readiness.
        stateChangeEventListener(StateMachineEvent.StationsUpdatedEvent(firstStation(stations)))

        // A compatibility reason takes priority over station state: when one exists, stations are
        // not examined at all.
        if (compatibilityNotReadyReason != null) {
            journeyStateManager.goToNotReady(compatibilityNotReadyReason)
            return
        }

        // Example: stations null gives LOADING_STATIONS, an empty TimedStations gives
        // NO_NEARBY_STATION, and any non-empty value gives null, which leads to evaluateReadiness.
        val reason: NotReadyReason? = when {
            stations == null -> NotReadyReason.LOADING_STATIONS
            stations.isEmpty -> NotReadyReason.NO_NEARBY_STATION
            else -> null
        }

        if (reason == null) {
            journeyStateManager.evaluateReadiness()
        } else {
            journeyStateManager.goToNotReady(reason)
        }
    }

    /**
     * The listener is removed only on a true-to-false flip of trackingActive, so repeated calls
     * detach it at most once.
     */
    fun notifyPositionExitedTracking() {
        journeyContext.positionListener?.let { listener ->
            if (journeyContext.trackingActive.compareAndSet(true, false)) {
                positionTracker.removeListener(listener)
            }
        }
    }

    fun resumeAfter(delay: Duration) {
        // A delay of zero or less schedules nothing and launches no coroutine.
        if (delay.toMillis() > 0) {
            sdkScope.launch(dispatcherProvider.defaultDispatcher()) {
                trackingIdleTicker.scheduleAt(
                    trackingIdleTicker.now().addDuration(delay)
                )
                // take(1) ends collection after the first tick, so each resumeAfter call runs
                // checkoutOnIdle at most once and its coroutine then completes.
                trackingIdleTicker.flow
                    .take(1)
                    .onEach {
                        checkoutOnIdle()
                    }
                    .collect()
            }
        }
    }

    /**
     * Check-out happens only when the journey state's value is 11 at tick time; any exception is
     * printed and swallowed, so it does not propagate out of the coroutine launched in
     * resumeAfter.
     */
    private fun checkoutOnIdle() {
        try {
            val tracker = journeyContext.tracker
            tracker.trackerState.name
            val isIdle = journeyStateManager.currentState().value == 11
            if (isIdle) {
                tracker.checkout(CheckoutReason.TRACKING_IDLE)
            }
        } catch (e: Exception) {
            journeyContext.tracker.trackerState.name
            e.printStackTrace()
        }
    }

    companion object

}
