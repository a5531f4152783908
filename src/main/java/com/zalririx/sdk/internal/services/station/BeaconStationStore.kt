/*
 * Turns beacon sightings into station lookups and hands the results to a StationObserver. start
 * loads the geo config and, when it lists beacon UUIDs, collects the shared beacon flow filtered
 * to those UUIDs, feeding each beacon to onBeacon. onBeacon either re-delivers the cached result
 * with a fresh date when the beacon matches the last one, or starts an area search once nothing is
 * cached or the cache is older than the lookup timeout.
 */
package com.zalririx.sdk.internal.services.station

import com.zalririx.sdk.internal.InternalSdkException
import com.zalririx.sdk.internal.adapters.https.adapters.AdditionalCommunityFlag
import com.zalririx.sdk.internal.adapters.https.adapters.GeoSearchAdapter
import com.zalririx.sdk.internal.services.beacons.Beacon
import com.zalririx.sdk.internal.services.device.PowerSource
import com.zalririx.sdk.internal.services.user.UserListReceiver
import com.zalririx.sdk.internal.utils.Clock
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import com.zalririx.sdk.internal.utils.durationBetween
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

internal class BeaconStationStore(
    private val beaconFlow: SharedFlow<Beacon>,
    private val stationHttpAdapter: GeoSearchAdapter,
    private val foregroundChecker: PowerSource,
    private val wallClock: Clock,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: CoroutineDispatchers,
) : StationConstants, UserListReceiver {

    private var lastBeacon: Beacon? = null

    /**
     * This is lateinit, so reading it before setStrategiesCallback throws
     * UninitializedPropertyAccessException; the callback must be set before start lets beacons
     * through.
     */
    private lateinit var strategiesCallback: StationObserver

    private var lastResult: TimedStationsWithBeacon? = null

    private var lookupJob: Job? = null

    private val scanning = AtomicBoolean(false)

    private var communityFilter: AdditionalCommunityFlag = AdditionalCommunityFlag()

    fun start() {
        loadBeaconUuids()
    }

    /**
     * Dropping the cache makes the first beacon after a new start trigger a fresh search, and
     * cancelling the job ends the otherwise endless flow collection.
     */
    fun stop() {
        lastBeacon = null
        lastResult = null

        lookupJob?.cancel()
        lookupJob = null
    }

    fun onBeacon(beacon: Beacon) {
        if (!foregroundChecker.isConnected()) return

        val lastResult = lastResult
        if (lastResult != null && beacon.isSameBeacon(lastBeacon)) {
            lastBeacon = beacon
            // Re-dating keeps the cache fresh while the same beacon keeps arriving, so
            // isRefreshDue stays false and no network call is made.
            val redatedResult = lastResult.withDate(wallClock.now())
            this.lastResult = redatedResult
            strategiesCallback.onStationLoaded(redatedResult)
            return
        }

        if (!isRefreshDue()) return

        lookupStationsFor(beacon)
    }

    /**
     * True when nothing is cached or the cached result is older than lookupTimeout; e.g. a result
     * dated at t is refreshed once now passes t plus the timeout.
     */
    private fun isRefreshDue() = lastResult?.let { stationSearchResponse ->
        val now = wallClock.now()
        val timePassed = durationBetween(now, stationSearchResponse.date)
        timePassed > StationConstants.DEFAULTS.lookupTimeout
    } ?: true

    private fun loadBeaconUuids() {
        lookupJob = sdkScope.launch(dispatcherProvider.defaultDispatcher()) {
            // On failure, or when the config lists no UUIDs, nothing collects the flow and no
            // beacon is looked up. collect on a SharedFlow never completes, so this job runs until
            // stop cancels it.
            stationHttpAdapter.loadGeoConfig().onSuccess { geoConfig ->
                geoConfig.beaconUuids?.let { uuids ->
                    if (uuids.isNotEmpty()) {
                        val uuidForFilter = uuids.map { uuid -> uuid.toString() }
                        // Only beacons with one of the configured UUIDs are looked up
                        beaconFlow
                            .filter { beacon -> uuidForFilter.contains(beacon.uuid) }
                            .onEach { beacon -> onBeacon(beacon) }
                            .collect()
                    }
                }
            }
        }
    }

    private fun lookupStationsFor(beacon: Beacon) {
        // compareAndSet claims the flag atomically, so at most one search runs; beacons arriving
        // meanwhile are dropped, not queued.
        if (scanning.compareAndSet(false, true)) {
            lastBeacon = beacon
            sdkScope.launch {
                stationHttpAdapter.searchByArea(
                    beacon.uuid,
                    beacon.major,
                    beacon.minor,
                    communityFilter
                ).fold(onSuccess = { stations ->
                    val accurateEvent = TimedStationsWithBeacon(wallClock.now(), stations, beacon)
                    lastResult = accurateEvent
                    strategiesCallback.onStationLoaded(accurateEvent)
                }, onFailure = { error ->
                    strategiesCallback.onLookupError(InternalSdkException(error.throwable))
                })
                // Reset after either branch so a failed search does not block later ones; the
                // error path leaves lastResult untouched.
                scanning.set(false)
            }
        }
    }

    fun setStrategiesCallback(strategiesCallback: StationObserver) {
        this.strategiesCallback = strategiesCallback
    }

    override fun handleList(additionalCommunityIds: List<String>) {
        communityFilter = AdditionalCommunityFlag(additionalCommunityIds.isNotEmpty())
    }

    companion object
}
