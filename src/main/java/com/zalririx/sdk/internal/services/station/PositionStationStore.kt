/*
 * Turns position updates into nearby-station searches and passes the results to a StationObserver.
 * start resets the throttling state and registers an inner listener with the PositionProvider.
 * Each event is searched when it lies more than 100 from the last accepted position, or when the
 * last request is older than the lookup timeout.
 */
package com.zalririx.sdk.internal.services.station

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InternalSdkException
import com.zalririx.sdk.internal.adapters.https.adapters.AdditionalCommunityFlag
import com.zalririx.sdk.internal.adapters.https.adapters.GeoSearchAdapter
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.device.PowerSource
import com.zalririx.sdk.internal.services.position.PositionProvider
import com.zalririx.sdk.internal.services.position.PositioningAccuracyProvider
import com.zalririx.sdk.internal.services.user.UserListReceiver
import com.zalririx.sdk.internal.utils.Clock
import com.zalririx.sdk.internal.utils.durationBetween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PositionStationStore(
    private val positionMonitor: PositionProvider,
    private val stationHttpAdapter: GeoSearchAdapter,
    private val foregroundChecker: PowerSource,
    private val wallClock: Clock,
    private val sdkScope: CoroutineScope
) : StationConstants, UserListReceiver {

    private val positionListener = PositionWrapper()

    /**
     * Last position that passed the distance or staleness check; it is set before the connectivity
     * check in requestStations, so it can hold a position that was never searched.
     */
    var lastPosition: PositionEvent? = null
    /**
     * While this is null, results and errors are dropped.
     */
    private var strategiesCallback: StationObserver? = null
    private var lastRequestTime: Instant? = null
    private var communityFilter: AdditionalCommunityFlag = AdditionalCommunityFlag()

    fun start() {
        lastRequestTime = null
        lastPosition = null
        positionMonitor.addAccuracyListener(positionListener)
    }

    fun stop() {
        positionMonitor.removeAccuracyListener(positionListener)
    }

    fun setPositionTracking(enabled: Boolean) {
        positionMonitor.setFallbackEnabled(enabled)
    }

    fun setStrategiesCallback(callback: StationObserver?) {
        strategiesCallback = callback
    }

    private inner class PositionWrapper : PositioningAccuracyProvider {
        override fun onEvent(positionEvent: PositionEvent) {
            // E.g. an event 150 from lastPosition is searched at once, while one 80 away is
            // searched only after the timeout has elapsed since lastRequestTime.
            if (isFarFrom(positionEvent, lastPosition) || isStale()) {
                lastPosition = positionEvent
                requestStations(positionEvent)
            }
        }

        override fun getAccuracyLevel(): PositioningAccuracyLevel =
            PositioningAccuracyLevel.HIGH

        /**
         * With no recorded request, as after start, a failure or an offline skip, every event
         * counts as stale.
         */
        private fun isStale(): Boolean {
            val lastRequestTime = lastRequestTime
            return if (lastRequestTime != null) {
                val now = wallClock.now()
                val timePassed = durationBetween(now, lastRequestTime)
                timePassed > StationConstants.DEFAULTS.lookupTimeout
            } else {
                true
            }
        }

        private fun isFarFrom(positionEvent: PositionEvent, lastRequest: PositionEvent?) =
            lastRequest == null || (positionEvent.distanceBetween(lastRequest) > 100.0f)
    }

    override fun handleList(additionalCommunityIds: List<String>) {
        communityFilter = AdditionalCommunityFlag(additionalCommunityIds.isNotEmpty())
    }

    private fun requestStations(positionEvent: PositionEvent) {
        if (!foregroundChecker.isConnected()) return

        // Set before launching, so events arriving during the in-flight search are held back by
        // the timeout unless they move more than 100.
        lastRequestTime = wallClock.now()
        sdkScope.launch {
            // Success delivers the stations stamped with the current time, together with the
            // searched position and accuracy. Failure clears lastPosition and lastRequestTime so
            // the next event retries at once, then reports the error.
            stationHttpAdapter.searchNearby(positionEvent.position, communityFilter)
                .fold(onSuccess = {
                    val accurateEvent = TimedStationsWithPosition(
                        wallClock.now(),
                        it,
                        positionEvent.position,
                        positionEvent.accuracy
                    )
                    strategiesCallback?.onStationCleared(accurateEvent)
                }, onFailure = {
                    lastPosition = null
                    lastRequestTime = null
                    strategiesCallback?.onLookupError(InternalSdkException(it.throwable))
                })
        }
    }

    companion object
}
