/*
 * Streams device locations from the fused location client to a caller's listener as position
 * events, and stops them on demand. requestLocation raises the in-progress flag and builds a
 * request for the accuracy level. If the level changed, it first removes existing updates, then
 * chains client creation, the settings check and the update install. Incoming batches pass through
 * the single locationCallback, which forwards to whatever locationListener holds at delivery time.
 * awaitPosition clears the flag and listener and removes updates, so a stop that lands before the
 * install keeps the install from happening; status observing and flow listening are delegated to
 * the constructor's handlers.
 */
package com.zalririx.sdk.internal.services.position

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.util.concurrent.AtomicFlag
import concurrent.set
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.position.checks.LocationServicesChecker
import com.zalririx.sdk.internal.services.position.checks.LocationSettingsChecker
import com.zalririx.sdk.internal.services.position.status.PositionStatusFlowListener
import com.zalririx.sdk.internal.services.position.status.PositionStatusObserver
import com.zalririx.sdk.internal.utils.awaitTask
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult
import com.zalririx.sdk.internal.adapters.https.model.then
import com.zalririx.sdk.internal.services.position.PositionProvider as PositionProviderError

internal class GpsLocationProvider(
    private val context: Context,
    private val serverClock: SyncService,
    private val locationVerifier: LocationVerifier,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val locationSettingsChecker: LocationSettingsChecker,
    private val locationStatusHandler: PositionStatusFlowListener,
    private val locationSettingsChangeHandler: PositionStatusObserver,
) : PositionService,
    PositionStatusObserver by locationSettingsChangeHandler,
    PositionStatusFlowListener by locationStatusHandler {

    /**
     * Created lazily by obtainFusedClient and then kept; while it is still null, removeUpdates
     * skips the client call and reports Success.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Replaced on each install and nulled on removal; the callback reads it per delivery, so
     * batches arriving after removal are dropped.
     */
    private var locationListener: ((List<Location>) -> Unit)? = null
    /**
     * Last requested level; a repeat of the same level skips removing updates before installing
     * again.
     */
    private var accuracyLevel: PositioningAccuracyLevel? = null
    /**
     * Raised when a request starts and cleared by awaitPosition; requestUpdates consumes it before
     * installing updates.
     */
    private val updateInProgress = AtomicFlag(false)

    companion object {
        private const val TAG = "k"
    }

    /**
     * Always returns Success; the client is made at most once per instance.
     */
    private fun obtainFusedClient(): ApiResult<Unit> {
        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        }
        return ApiResult.Success(Unit)
    }

    override fun isAvailable(): Boolean =
        locationPermissionChecker.hasAllLocationPermissions()

    /**
     * Checks the network provider's availability through LocationServicesChecker, not the GPS
     * provider.
     */
    override fun isActive(): Boolean =
        LocationServicesChecker.isProviderAvailable(LocationManager.NETWORK_PROVIDER, context)

    override suspend fun awaitPosition(): ApiResult<*> = removeUpdates(true)

    /**
     * The same callback object is given to both requestLocationUpdates and removeLocationUpdates,
     * so removal targets this registration.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            locationListener?.invoke(result.locations)
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun requestLocation(
        accuracyLevel: PositioningAccuracyLevel,
        listener: (List<PositionEvent>) -> Unit,
        fallbackEnabled: Boolean,
    ): ApiResult<*> {
        // Raised before any suspension so that an awaitPosition arriving during the settings check
        // can cancel this request.
        updateInProgress.value.set(true)

        val newLocationRequest = LocationRequestFactory.createLocationRequest(accuracyLevel)
        if (this.accuracyLevel == accuracyLevel) {
            return requestLocationWithSettings(newLocationRequest, listener, fallbackEnabled)
        }

        // Stored before removal, so if removal fails, the next call with this level goes straight
        // to the install path.
        this.accuracyLevel = accuracyLevel
        // Passes false so the flag raised above survives the switch; a removal failure ends the
        // request before the settings check.
        removeUpdates(false).let { if (it is ApiResult.Failure) return it }

        return requestLocationWithSettings(newLocationRequest, listener, fallbackEnabled)
    }

    /**
     * The client, settings check and update install are chained with then, and the install is
     * given the same request object that was checked.
     */
    private suspend fun requestLocationWithSettings(
        newLocationRequest: LocationRequest,
        listener: (List<PositionEvent>) -> Unit,
        fallbackEnabled: Boolean,
    ) = obtainFusedClient().then {
        locationSettingsChecker.checkSettings(newLocationRequest).then {
            requestUpdates(newLocationRequest, listener, fallbackEnabled)
        }
    }

    /**
     * useElapsedClock receives requestLocation's fallbackEnabled argument.
     */
    private suspend fun requestUpdates(
        updateLocation: LocationRequest,
        listener: (List<PositionEvent>) -> Unit,
        useElapsedClock: Boolean,
    ): ApiResult<*> = fusedLocationClient
        ?.let {
            // Only install updates while a request is pending; a stop in between cancels it
            if (updateInProgress.value.getAndSet(0) != 1)
                return ApiResult.Success(Unit)

            // Assigned before the install call, so locations delivered right after registration
            // already find a listener.
            locationListener = { locations: List<Location> ->
                emitPositions(listener, useElapsedClock, locations)
            }

            // Success carries the task value; failure wraps the task's error and message with
            // status FAILED.
            when (val result = (
                it.requestLocationUpdates(
                    updateLocation, locationCallback, Looper.getMainLooper()
                )
            ).awaitTask()) {
                is NetworkResult.Success -> ApiResult.Success(result.value)
                is NetworkResult.Failure -> ApiResult.Failure(
                    PositionProviderError.PositionProviderException(
                        result.error.message,
                        result.error,
                        PositionProviderStatus.FAILED
                    )
                )
            }
        }
        ?: ApiResult.Failure(
            PositionProviderError.PositionProviderException(
                "fusedLocationProviderClient is null",
                null,
                PositionProviderStatus.FAILED
            )
        )

    /**
     * Each location in a batch becomes one event, and the whole batch reaches the listener as a
     * single list in the same order.
     */
    private fun emitPositions(
        listener: (List<PositionEvent>) -> Unit,
        useElapsedClock: Boolean,
        locations: List<Location>,
    ) = listener.invoke(locations.map {
        PositionEvent.ofGpsProvider(
            location = it,
            elapsedClock = elapsedClock(useElapsedClock, it),
            locationVerifier = locationVerifier
        )
    })

    /**
     * With the flag set, a fix with elapsedRealtimeNanos 5_000_000_000 gives
     * Duration.ofMillis(5000) to createTimer; otherwise the current server timer is used,
     * regardless of the fix's own time.
     */
    private fun elapsedClock(useElapsedClock: Boolean, it: Location): ServerClockTime =
        if (useElapsedClock) {
            serverClock.createTimer(Duration.ofMillis(it.elapsedRealtimeNanos / 1_000_000))
        } else serverClock.getTimer()

    /**
     * resetFlag is false only when switching accuracy inside requestLocation, so the pending
     * request is not cancelled.
     */
    private suspend fun removeUpdates(resetFlag: Boolean): ApiResult<*> {
        if (resetFlag) {
            updateInProgress.value.set(false)
        }
        // Cleared before removal, so callbacks delivered while removal is pending find no
        // listener.
        locationListener = null
        val result = fusedLocationClient?.removeLocationUpdates(locationCallback)?.let {
            it.awaitTask()
        }
        if (result is NetworkResult.Failure) {
            return ApiResult.Failure(
                PositionProviderError.PositionProviderException(
                    result.error.message,
                    result.error,
                    PositionProviderStatus.FAILED
                )
            )
        }
        return ApiResult.Success(Unit)
    }

}
