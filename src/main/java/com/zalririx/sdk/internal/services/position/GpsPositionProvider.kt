/*
 * Delivers GPS fixes from the platform LocationManager to one caller-supplied callback, wrapping
 * each Location in a PositionEvent stamped with server-clock time. requestLocation records the
 * timestamp mode. When the accuracy level changes, it first tears down the current subscription
 * through awaitPosition and then registers again with the interval for the new level. The inner
 * GpsLocationListener reads the shared listener and useElapsedRealtime fields on every delivery,
 * so those fields decide where and how each batch goes. Status observation and flow listening are
 * delegated to the injected handlers.
 */
package com.zalririx.sdk.internal.services.position

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.position.checks.LocationServicesChecker
import com.zalririx.sdk.internal.services.position.status.PositionStatusFlowListener
import com.zalririx.sdk.internal.services.position.status.PositionStatusObserver
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import com.zalririx.sdk.internal.utils.getLocationManager
import kotlinx.coroutines.withContext
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult

internal class GpsPositionProvider(
    private val context: Context,
    private val serverClock: SyncService,
    private val locationVerifier: LocationVerifier,
    private val locationPermissionChecker: LocationPermissionChecker,
    locationStatusHandler: PositionStatusFlowListener,
    locationSettingsChangeHandler: PositionStatusObserver,
    private val dispatcherProvider: CoroutineDispatchers
) : PositionService, PositionStatusObserver by locationSettingsChangeHandler, PositionStatusFlowListener by locationStatusHandler {

    /**
     * Returns the [ServerClockTime] for a location: derived from the location's elapsed realtime when
     * [useElapsedRealtime] is set, otherwise the current server clock time.
     */
    private fun ServerClockTime(location: Location) = if (useElapsedRealtime) {
        // Converts nanoseconds to milliseconds by integer division, e.g. 5_000_000_000 ns since
        // boot becomes 5000 ms; sub-millisecond remainders are dropped.
        serverClock.createTimer(Duration.ofMillis(location.elapsedRealtimeNanos / 1_000_000))
    } else {
        serverClock.timer
    }

    /**
     * May be null; requestLocationUpdates then returns a FAILED exception, while awaitPosition
     * just skips removal.
     */
    private val locationManager = context.getLocationManager()
    private val locationListener = GpsLocationListener()
    /**
     * Callback for the current subscription; while it is null, incoming batches are dropped.
     */
    private var listener: ((List<PositionEvent>) -> Unit)? = null
    /**
     * Null until the first request, so the first requestLocation always takes the teardown branch.
     */
    private var accuracyLevel: PositioningAccuracyLevel? = null
    private var useElapsedRealtime = false

    override fun isActive(): Boolean =
        LocationServicesChecker.isProviderAvailable(LocationManager.GPS_PROVIDER, context)

    /**
     * Clears the callback before removing updates, so a fix already queued on the main looper is
     * not forwarded; returns Success even when locationManager is null.
     */
    override suspend fun awaitPosition(): ApiResult<Unit> {
        listener = null
        locationManager?.removeUpdates(locationListener)
        return ApiResult.Success(Unit)
    }

    @SuppressWarnings("MissingPermission")
    private suspend fun requestLocationUpdates(
        accuracyLevel: PositioningAccuracyLevel,
        onPositionUpdate: (List<PositionEvent>) -> Unit
    ): ApiResult<Unit> {
        if (locationManager == null) {
            return ApiResult.Failure(
                PositionProvider.PositionProviderException(
                    "could not create LocationManager",
                    null,
                    PositionProviderStatus.FAILED
                )
            )
        }

        // Set before registration so the first fix already finds a callback.
        listener = onPositionUpdate
        // Registration runs on the default dispatcher while fixes arrive on the main looper; a
        // distance filter of 0 leaves only the time interval limiting updates.
        withContext(dispatcherProvider.defaultDispatcher()) {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                LocationRequestFactory.getIntervalMillis(accuracyLevel),
                0f,
                locationListener,
                Looper.getMainLooper()
            )
        }

        return ApiResult.Success(Unit)
    }

    override suspend fun requestLocation(
        accuracyLevel: PositioningAccuracyLevel,
        onPositionUpdate: (List<PositionEvent>) -> Unit,
        useElapsedRealtime: Boolean
    ): ApiResult<Unit> {
        this.useElapsedRealtime = useElapsedRealtime
        // A changed level removes the old registration first; an unchanged level registers again
        // directly with the new callback.
        if (this.accuracyLevel != accuracyLevel) {
            this.accuracyLevel = accuracyLevel
            return when (val result = awaitPosition()) {
                is ApiResult.Success -> requestLocationUpdates(accuracyLevel, onPositionUpdate)
                is ApiResult.Failure -> result
            }
        }

        return requestLocationUpdates(accuracyLevel, onPositionUpdate)
    }

    override fun isAvailable(): Boolean {
        return locationPermissionChecker.hasAllLocationPermissions()
    }

    /**
     * Forwards only location batches; status, provider and flush callbacks do nothing.
     */
    private inner class GpsLocationListener : LocationListener {
        @Suppress("OVERRIDE_DEPRECATION")
        override fun onStatusChanged(
            provider: String?,
            status: Int,
            extras: Bundle?
        ) = Unit

        override fun onProviderEnabled(provider: String): Unit = Unit
        override fun onProviderDisabled(provider: String): Unit = Unit

        override fun onFlushComplete(requestCode: Int): Unit = Unit

        override fun onLocationChanged(location: Location) {
            // Wraps a single fix in a list so both callback forms share the batch path below.
            onLocationChanged(mutableListOf(location))
        }

        override fun onLocationChanged(locations: MutableList<Location>) {
            val serverClockTimer = locations.map { location ->
                PositionEvent.ofGpsProvider(location, ServerClockTime(location), locationVerifier)
            }
            listener?.invoke(serverClockTimer)
        }
    }
}
