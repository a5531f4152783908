package com.belsavik.talrovo.sdk.platform.geolocation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.belsavik.talrovo.sdk.internal.models.geolocation.GeolocationData

/**
 * The Android [PlatformGeolocationService]: asks the location manager for a current location when
 * the brand is entitled to geolocation and the app holds a location permission, and keeps the
 * latest one.
 */
class AndroidGeolocationService(
    private val applicationContext: Context,
    private val locationServicesEnabled: Boolean,
) : PlatformGeolocationService {

    @Volatile
    private var lastLocation: Location? = null

    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    override fun requestLocationUpdate() {
        if (!locationServicesEnabled || !hasLocationPermission()) {
            return
        }
        val locationManager =
            applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        try {
            LocationManagerCompat.getCurrentLocation(
                locationManager,
                LocationManager.NETWORK_PROVIDER,
                null as CancellationSignal?,
                ContextCompat.getMainExecutor(applicationContext),
            ) { location: Location? ->
                if (location != null) {
                    lastLocation = location
                }
            }
        } catch (exception: SecurityException) {
            // The permission was withdrawn between the check and the request.
        } catch (exception: IllegalArgumentException) {
            // The device has no network location provider.
        }
    }

    override fun getLastKnownLocation(): GeolocationData? {
        if (!locationServicesEnabled) {
            return null
        }
        val location = lastLocation ?: return null
        return GeolocationData(
            location.latitude,
            location.longitude,
            location.accuracy.toDouble(),
            location.time,
        )
    }
}
