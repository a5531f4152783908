/*
 * Finds the device's last location when any location permission is granted, and keeps the result
 * for reads that cannot suspend. getLastLocation first awaits the fused client's last location. If
 * that call throws, it asks the platform LocationManager for each enabled provider's last known
 * fix and folds them into one, judged by age, provider, distance and accuracy. A non-null result
 * is stored in an atomic cache, which getLastKnownLocation returns without suspending or checking
 * permission.
 */
package com.cytadex.data.location.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidlocation.AndroidLocationDataSource
import androidlocation.LocationConstants
import androidx.collection.SimpleArrayMap as e0_2
import fusedlocation.FusedLocationDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import app.hilt.AppPermissionTracker
import kotlinx.coroutines.tasks.await as awaitTask
import java.util.concurrent.atomic.AtomicReference

public class DefaultLocationRepository(private val scope: CoroutineScope, appPermissionTracker: AppPermissionTracker, private val fusedLocationDataSource: FusedLocationDataSource, private val androidLocationDataSource: AndroidLocationDataSource) : LocationRepository {
    /**
     * Built on first access; the combined flow reports true when either the coarse or the fine
     * permission is granted.
     */
    private val isAnyLocationPermissionGranted: Flow<Boolean?> by lazy {
            val coarse = appPermissionTracker.permissionFlow(android.Manifest.permission.ACCESS_COARSE_LOCATION)
            val fine = appPermissionTracker.permissionFlow(android.Manifest.permission.ACCESS_FINE_LOCATION)
            combine(coarse, fine) { coarseGranted, fineGranted -> coarseGranted || fineGranted }
        }

    /**
     * Written by getLastLocation and read by getLastKnownLocation, which may run on different
     * threads.
     */
    private val cachedLocation = AtomicReference<Location>()

    init {
        e0_2<Any?, Any?>(null)
    }

    @SuppressLint("MissingPermission")
    override suspend fun getLastLocation(): Location? {
        // Without permission the method returns null and leaves the cache untouched.
        if (!isLocationPermissionGranted()) {
            return null
        }
        val bestLocation = try {
            // A null from the fused client is returned as is; only a thrown error leads to the
            // LocationManager fallback.
            fusedLocationDataSource.fusedLocationClient.lastLocation.awaitTask()
        } catch (t: Throwable) {
            val locationManager = androidLocationDataSource.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Only enabled providers are listed, so disabled ones are never consulted.
            val providers = locationManager.getProviders(true)
            // When the fused provider is enabled, it is the only one asked.
            val orderedProviders = if (providers.contains(LocationManager.FUSED_PROVIDER)) {
                listOf(LocationManager.FUSED_PROVIDER)
            } else {
                providers
            }
            // Keeps the most suitable of the providers' last known locations.
            orderedProviders.asSequence()
                .mapNotNull { provider -> locationManager.getLastKnownLocation(provider) }
                .fold<Location, Location?>(initial = null) { best, location ->
                    if (best == null) {
                        // The first non-null fix becomes the starting best.
                        location
                    } else if (location.provider != "fused") {
                        val bestIsGps = LocationManager.GPS_PROVIDER == best.provider
                        val sourceIsGps = LocationManager.GPS_PROVIDER == location.provider
                        // Positive means the candidate is newer than the current best.
                        val timeDelta = location.time - best.time
                        val isNewer = timeDelta > LocationConstants.MAX_TIME_DELTA_MS
                        val isOlder = timeDelta < -LocationConstants.MAX_TIME_DELTA_MS
                        val isFuture = timeDelta > 0L
                        // A GPS best is kept over a non-GPS candidate unless the candidate is at
                        // least GPS_PREFERENCE_WINDOW_MS newer.
                        if (!bestIsGps || sourceIsGps || timeDelta >= LocationConstants.GPS_PREFERENCE_WINDOW_MS) {
                            if (!isNewer) {
                                if (isOlder) {
                                    best
                                } else if (location.distanceTo(best) > 500.0f) {
                                    location
                                } else {
                                    val accuracyDelta = location.accuracy - best.accuracy
                                    val isLessAccurate = accuracyDelta > 0.0f
                                    val isMoreAccurate = accuracyDelta < 0.0f
                                    val isMuchLessAccurate = accuracyDelta > 200.0f
                                    val isFromSameProvider = location.provider == best.provider
                                    // Example: best accuracy 10, candidate 30, so the delta is 20.
                                    // The candidate is less accurate but not by more than 200, so
                                    // it wins only if it is newer and from the same provider.
                                    if (isMoreAccurate || isFuture && !isLessAccurate || isFuture && !isMuchLessAccurate && isFromSameProvider) {
                                        location
                                    } else {
                                        best
                                    }
                                }
                            } else {
                                location
                            }
                        } else {
                            best
                        }
                    } else {
                        // A fix whose provider is "fused" always replaces the current best.
                        location
                    }
                }
        }

        // A null result keeps the previously cached location.
        bestLocation?.let { cachedLocation.set(it) }
        return bestLocation
    }

    /**
     * A null (unknown) permission state counts as not granted.
     */
    private suspend fun isLocationPermissionGranted(): Boolean = isAnyLocationPermissionGranted.first() == true

    /**
     * Returns null until a getLastLocation call has produced a location.
     */
    override fun getLastKnownLocation(): Location? = cachedLocation.get()
}
