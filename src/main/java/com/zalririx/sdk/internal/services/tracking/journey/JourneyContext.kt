/*
 * Holds the services and mutable state that the journey listeners share: the constructor supplies
 * fixed services plus the current auth state, and the listener fields, flags and provider status
 * are set afterwards by whoever wires the listeners together. Other listeners read and replace
 * values here, such as the auth state and the position provider status. The last known station
 * expires on read once it is 30 seconds old. The coordinator property must be assigned before
 * anything reads it.
 */
package com.zalririx.sdk.internal.services.tracking.journey

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.clock.ClockMonitor
import com.zalririx.sdk.internal.services.compatibility.CompatibilityService
import com.zalririx.sdk.internal.services.connectivity.ConnectivityMonitor
import com.zalririx.sdk.internal.services.connectivity.ConnectivityStatus
import com.zalririx.sdk.internal.services.connectivity.NetworkMonitor
import com.zalririx.sdk.internal.services.device.DeviceCapabilityMonitor
import com.zalririx.sdk.internal.services.device.DeviceListener
import com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor
import com.zalririx.sdk.internal.services.device.PowerMonitor
import com.zalririx.sdk.internal.services.position.PositionProvider
import com.zalririx.sdk.internal.services.station.StationListener
import com.zalririx.sdk.internal.services.station.StationManager
import com.zalririx.sdk.internal.services.station.TimedStations
import com.zalririx.sdk.internal.services.tracking.TrackerService
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyStateCoordinator
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyTrackingHandler
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.PowerSavingWarningHandler
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.RecentPositionBuffer
import com.zalririx.sdk.internal.utils.Clock

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Fields other than the constructor parameters start null, false or DISABLED and are filled in
 * after construction.
 */
internal class JourneyContext(
    private val wallClock: Clock,
    val tracker: TrackerService,
    val stationProvider: StationManager,
    val positionMonitor: PositionProvider,
    val connectivityMonitor: ConnectivityStatus,
    val lifeCycleMonitor: LifeCycleDeviceMonitor,
    val powerMonitor: PowerMonitor,
    val trackingIdleMonitor: DeviceCapabilityMonitor,
    val clockInfoMonitor: ClockMonitor,
    val compatibilityChecker: CompatibilityService,
    val serverClock: SyncService,
    var authState: AuthState
) {
    /**
     * The setter is private, so attachPositionListener is the only way to set this from outside.
     */
    var positionListener: RecentPositionBuffer? = null
        private set
    var connectivityListener: NetworkMonitor? = null
    var stateChangeListener: PowerSavingWarningHandler? = null
    var stationMonitor: StationListener? = null
    var journeyTrackingListener: JourneyTrackingHandler? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var postStateOperationsManager: JourneyStateCoordinator
    var listener: JourneyTracking.Listener? = null
    var trackingStateListener: DeviceListener? = null
    var connectivityState: ConnectivityMonitor? = null
    /**
     * The flags are AtomicBoolean, so they can be read and updated atomically from more than one
     * thread.
     */
    val positionListening = AtomicBoolean(false)
    val trackingActive = AtomicBoolean(false)
    /**
     * Starts as DISABLED; the connectivity listener passes it to isStatusAcceptable when a
     * connection returns in state 11.
     */
    var positionProviderStatus: PositionProviderStatus = PositionProviderStatus.DISABLED


    // A station older than STALE_THRESHOLD is dropped on read.
    var station: TimedStations? = null
        get() {
            // A station dated 29,999 ms ago is returned; at 30,000 ms the check is true, so the
            // field is cleared and null is returned. Later reads then see null until a new station
            // is set.
            if (field.isStale()) {
                field = null
            }
            return field
        }

    /**
     * Null counts as stale, so the getter sets null to null and returns it. The comparison uses
     * >=, so an age exactly equal to the threshold is already stale.
     */
    private fun TimedStations?.isStale(): Boolean =
        if (this == null) true else (wallClock.now().toEpochMilli() - this.date.toEpochMilli()) >= STALE_THRESHOLD.toMillis()


    fun clearStation() {
        station = null
    }

    fun attachPositionListener(positionListener: RecentPositionBuffer) {
        this.positionListener = positionListener
    }

    companion object {
        /**
         * 30,000 ms, which is 30 seconds.
         */
        private val STALE_THRESHOLD = Duration.ofMillis(30000L)

    }
}
