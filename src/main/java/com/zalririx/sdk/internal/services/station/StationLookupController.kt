/*
 * Coordinates station lookup from a position-based store and a beacon-based store. It caches their
 * latest results in lastKnown and publishes a merged snapshot, both to the state machine as a
 * StationsUpdatedEvent and to registered listeners. updateLookupState starts both stores when
 * StationLookupInformer allows it. stopLookup stops them and clears the cache when the last
 * listener leaves, lookup is disabled or the position provider fails.
 */
package com.zalririx.sdk.internal.services.station

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.internal.InternalSdkException
import com.zalririx.sdk.internal.domains.CheckInStationSource
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.services.position.PositionStatusListener
import com.zalririx.sdk.internal.services.state.StationLookupInformer
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent
import com.zalririx.sdk.internal.utils.Clock

internal class StationLookupController(
    private val stationsByPosition: PositionStationStore,
    private val stationsByBeacon: BeaconStationStore,
    private val stationLookupInformer: StationLookupInformer,
    private val wallClock: Clock,
    private val stateChangeEventListener: (StateMachineEvent) -> Unit
) : StationManager, PositionStatusListener, StationObserver {

    /**
     * The store callbacks write this cache and stopLookup clears it; buildSnapshot and
     * resolveSource read it.
     */
    private val lastKnown = LastKnownStations(null, null)

    private val listeners = ListenerSet()

    override fun getRepository(): PositionStationStore =
        stationsByPosition

    override fun getLookup(): BeaconStationStore =
        stationsByBeacon

    override fun removeListener(stationListener: StationListener) {
        listeners.remove(stationListener)

        // Removing the last listener stops both stores and drops the cached results.
        if(listeners.isEmpty()) stopLookup()
    }

    override fun addListener(stationListener: StationListener?) {
        if (stationListener == null) return

        // The new listener first receives the current snapshot, if anything is cached, and
        // registering the first listener starts lookup.
        notifyListener(buildSnapshot(), stationListener)
        listeners.add(stationListener)
        if (listeners.size() == 1) updateLookupState()
    }

    /**
     * An informer refusal is returned unchanged and the stores are not touched. Otherwise position
     * tracking follows the effective state; enabling starts lookup even when there are no
     * listeners, and disabling reports Disabled, then stops and clears everything.
     */
    @Suppress("ReturnCount")
    override fun checkLookup(enabled: Boolean): StationLookupManagementError? {
        stationLookupInformer.requestStationLookup(enabled)?.let { return it }

        getRepository().setPositionTracking(stationLookupInformer.isStationLookupEnabled())

        if (enabled) {
            updateLookupState()
        } else {
            stateChangeEventListener(
                StateMachineEvent.StationsUpdatedEvent(StationLookupState.Disabled)
            )
            stopLookup()
        }
        return null
    }

    override fun onStatusChanged(status: PositionProviderStatus) {
        when (status) {
            // Any provider failure stops lookup and clears the cache, but listeners stay
            // registered, so a later ENABLED restarts lookup for them.
            PositionProviderStatus.FAILED,
            PositionProviderStatus.DISABLED,
            PositionProviderStatus.NO_PERMISSION,
            PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE,
            PositionProviderStatus.RESOLUTION_REQUIRED -> {
                stopLookup()
            }

            PositionProviderStatus.ENABLED -> {
                if (!listeners.isEmpty()) updateLookupState()
            }
        }
    }

    override fun onLookupError(e: InternalSdkException) {
        stateChangeEventListener(StateMachineEvent.ServerFailureEvent(RESULT_ERROR))

        // Iterates over a copy, so a listener may add or remove listeners from inside onError.
        listeners.toList().forEach { it.onError(e) }
    }

    override fun onStationLoaded(stations: TimedStationsWithBeacon) {
        lastKnown.byBeacon = stations
        publishStations()
    }

    override fun onStationCleared(stations: TimedStationsWithPosition) {
        lastKnown.byPosition = stations
        publishStations()
    }

    /**
     * Prefers the cached beacon result over the position result when both contain the station id.
     * Results match regardless of their age, and null is returned when neither contains the
     * station.
     */
    override fun resolveSource(station: Station?): CheckInStationSource? {
        lastKnown.byBeacon?.takeIf {
            station?.id() in it.stations.map(Station::id)
        }?.let {
            return CheckInStationSource.Beacon(
                timestamp = it.date,
                beacon = it.beacon
            )
        }

        lastKnown.byPosition?.takeIf {
            station?.id() in it.stations.map(Station::id)
        }?.let {
            return CheckInStationSource.Position(
                timestamp = it.date,
                position = it.position,
                accuracy = it.accuracy
            )
        }

        return null
    }

    /**
     * Returns null only when nothing is cached. Otherwise it merges recent beacon stations, then
     * recent position stations, into an insertion-ordered set without duplicates, so a recent
     * beacon station becomes the head. If both caches are older than lookupTimeout, the list is
     * empty and firstStation yields Empty.
     */
    private fun buildSnapshot(): TimedStations? {
        if (lastKnown.isEmpty()) return null

        val stations = buildSet {
            addAll(recentBeaconStations(lastKnown.byBeacon))
            addAll(recentPositionStations(lastKnown.byPosition))
        }.toList()

        return TimedStations(
            date = wallClock.now(),
            stations = stations
        )
    }

    private fun publishStations() {
        val snapshot = buildSnapshot()

        // The state machine gets the head station before listeners get the full snapshot; a null
        // snapshot sends Absent and notifies no listener.
        stateChangeEventListener(
            StateMachineEvent.StationsUpdatedEvent(firstStation(snapshot))
        )

        listeners.toList().forEach { notifyListener(snapshot, it) }
    }

    /**
     * When lookup is disabled this only reports Disabled and does not stop stores that are already
     * running.
     */
    private fun updateLookupState() {
        if (stationLookupInformer.isStationLookupEnabled()) {
            stateChangeEventListener(
                StateMachineEvent.StationsUpdatedEvent(firstStation(buildSnapshot()))
            )
            getRepository().start()
            getLookup().start()
        } else {
            stateChangeEventListener(
                StateMachineEvent.StationsUpdatedEvent(StationLookupState.Disabled)
            )
        }
    }

    private fun stopLookup() {
        getRepository().stop()
        getLookup().stop()
        // After clearing, buildSnapshot returns null, so listeners added later get no initial
        // callback until new results arrive.
        lastKnown.byBeacon = null
        lastKnown.byPosition = null
    }

    /**
     * Keeps only results strictly younger than lookupTimeout, so a result exactly that old is
     * dropped.
     */
    private fun recentBeaconStations(lastKnownBeacon: TimedStationsWithBeacon?): List<Station> =
        if (lastKnownBeacon != null &&
            lastKnownBeacon.date.durationTo(wallClock.now()) < StationConstants.DEFAULTS.lookupTimeout
        ) lastKnownBeacon.stations
        else emptyList()

    private fun recentPositionStations(
        lastKnownPosition: TimedStationsWithPosition?
    ): List<Station> =
        if (lastKnownPosition != null &&
            lastKnownPosition.date.durationTo(wallClock.now()) < StationConstants.DEFAULTS.lookupTimeout
        ) lastKnownPosition.stations
        else emptyList()

    private fun notifyListener(stations: TimedStations?, stationListener: StationListener?) {
        if (stations == null || stationListener == null) return

        stationListener.onStationChanged(stations)
    }

    /**
     * Each operation takes the set's lock on its own, and toList returns a copy that callers can
     * iterate while the set changes.
     */
    inner class ListenerSet {
        private val listeners = mutableSetOf<StationListener>()

        fun add(stationListener: StationListener) {
            synchronized(listeners) {
                listeners.add(stationListener)
            }
        }

        fun remove(stationListener: StationListener) {
            synchronized(listeners) {
                listeners.remove(stationListener)
            }
        }

        fun size(): Int = synchronized(listeners) { listeners.size }

        fun toList() = synchronized(listeners) { listeners.toList() }

        fun isEmpty() = synchronized(listeners) { listeners.isEmpty() }
    }

    companion object {
        private const val RESULT_ERROR = -1
    }
}
