/*
 * Reports the app's location permission level and whether GPS is enabled, each answer read fresh
 * through the inherited permissionGranted check; only the location service is fetched once, at
 * construction.
 */
package com.zalririx.sdk.api.utils

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.location.LocationManager
import annotations.ExperimentalApi

class LocationPermissionChecker(context: Context) : PermissionChecker(context) {

    enum class LocationPermission {
        NONE, COARSE, FINE
    }

    /**
     * Safe cast yields null if the service is missing; isLocationManagerEnabled then reports
     * false.
     */
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    @ExperimentalApi
    fun hasFineLocationPermission() = permissionGranted(ACCESS_FINE_LOCATION)

    @ExperimentalApi
    fun hasCoarseLocationPermission() = permissionGranted(ACCESS_COARSE_LOCATION)

    private val hasFineAndCoarseLocationPermissions get() = hasFineLocationPermission() && hasCoarseLocationPermission()

    fun hasAllLocationPermissions() = hasFineAndCoarseLocationPermissions

    val isLocationManagerEnabled: Boolean get() = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false

    /**
     * FINE needs both grants: fine granted but coarse denied falls through to NONE.
     */
    fun locationPermission(): LocationPermission = when {
        hasAllLocationPermissions() -> LocationPermission.FINE
        hasCoarseLocationPermission() -> LocationPermission.COARSE
        else -> LocationPermission.NONE
    }
}
