package com.cytadex.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import app.location.LocationCallback2
import app.location.LocationSource
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.GeneratedComponentApplication
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The location permission and location settings workflows of the screens. A screen (activity or
 * fragment) hands its results back here: request code 104 for the permission request, 105 for the
 * return from the app's permission settings, 100 for the location settings resolution.
 */
class LocationProvider2(private val context: Context) {

    private var pendingSettingsCallback: SettingsResultCallback<Any?>? = null

    /**
     * The low-power fused location, for callers that need a rough position now and then.
     */
    val lowAccuracyRareUpdates = locating.LocationSource(context, Priority.PRIORITY_LOW_POWER, UPDATE_INTERVAL_MS)

    /**
     * Whether the app may and can get the device's location now.
     */
    val locationSettings = LocationSettings()

    inner class LocationSettings {
        fun isLocationPermissionGranted(): Boolean = hasLocationPermissions()

        fun isLocationServiceEnabled(): Boolean =
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.let { LocationManagerCompat.isLocationEnabled(it) } == true
    }

    fun hasLocationPermissions(): Boolean = LOCATION_PERMISSIONS.any {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The latest location any enabled provider of the device knows; null without a location
     * permission or while none is known.
     */
    @Suppress("MissingPermission")
    val lastKnownLocation: Location?
        get() {
            if (!hasLocationPermissions()) return null
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
            return locationManager.getProviders(true)
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        }

    /**
     * High accuracy updates from the device's GPS every [UPDATE_INTERVAL_MS]. Without the fine
     * location permission nothing is requested, and a callback gets no update.
     */
    fun getPermissionAwareHighAccuracyFrequentUpdates(): LocationSource = highAccuracyUpdates

    private val highAccuracyUpdates = HighAccuracyUpdates()

    private inner class HighAccuracyUpdates : LocationSource, LocationListener {

        private val callbacks = CopyOnWriteArraySet<LocationCallback2>()
        private var listening = false

        @Synchronized
        @Suppress("MissingPermission")
        override fun requestUpdates(callback: LocationCallback2) {
            callbacks.add(callback)
            if (listening || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return
            if (LocationManager.GPS_PROVIDER !in locationManager.allProviders) return
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_MS, 0f, this, Looper.getMainLooper())
            listening = true
        }

        @Synchronized
        override fun removeUpdates(callback: LocationCallback2) {
            callbacks.remove(callback)
            if (!listening || callbacks.isNotEmpty()) return
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.removeUpdates(this)
            listening = false
        }

        override fun onLocationChanged(location: Location) {
            callbacks.forEach { it.onLocationChanged(location) }
        }
    }

    /**
     * The answer to the rationale dialog: only the positive button goes on to the system request.
     */
    fun onRequestPrePermissionResult(host: Any, buttonId: Int) {
        if (buttonId != DialogInterface.BUTTON_POSITIVE) return
        when (host) {
            is Fragment -> @Suppress("DEPRECATION") host.requestPermissions(LOCATION_PERMISSIONS, REQUEST_PERMISSIONS)
            is Activity -> ActivityCompat.requestPermissions(host, LOCATION_PERMISSIONS, REQUEST_PERMISSIONS)
        }
    }

    /**
     * When nothing was granted and the system will not ask again (no rationale to show), the
     * app's permission settings are the only way left, so they are opened.
     */
    fun onRequestPermissionResult(host: Any, permissions: Array<String>, grantResults: IntArray) {
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) return
        val activity = (host as? Fragment)?.activity ?: host as? Activity ?: return
        if (permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        @Suppress("DEPRECATION")
        when (host) {
            is Fragment -> host.startActivityForResult(intent, REQUEST_PERMISSION_SETTINGS)
            else -> activity.startActivityForResult(intent, REQUEST_PERMISSION_SETTINGS)
        }
    }

    /**
     * Back from the permission settings: the app's permission flows take what the user set there.
     */
    fun onPermissionSettingsResult(host: Any) {
        val tracker = component(context).appPermissionTracker
        tracker.onPermissionResult(LOCATION_PERMISSIONS, IntArray(LOCATION_PERMISSIONS.size) {
            ContextCompat.checkSelfPermission(context, LOCATION_PERMISSIONS[it])
        })
    }

    fun onLocationSettingsResolutionResult(activity: Activity, resultCode: Int, data: Intent?) {
        val callback = pendingSettingsCallback ?: return
        pendingSettingsCallback = null
        callback.onResult(resultCode, activity)
    }

    /**
     * Checks the device location settings against a high accuracy request.
     */
    fun requestLocationSettings(): Task<LocationSettingsResult> {
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_MS).build())
            .build()
        return LocationServices.getSettingsClient(context).checkLocationSettings(request)
            .continueWith { LocationSettingsResult(it.exception as? ResolvableApiException) }
    }

    /**
     * The outcome of a settings check; [resolution] is null when the settings already satisfy it.
     */
    inner class LocationSettingsResult(val resolution: ResolvableApiException?) {

        /** Whether the device's location is on. */
        fun isLocationEnabled(): Boolean = locationSettings.isLocationServiceEnabled()

        /** Whether the check left nothing for the user to fix. */
        fun isSettingsSatisfied(): Boolean = resolution == null

        /** Whether the user can fix the settings from the app (see [resolve]). */
        fun hasResolution(): Boolean = resolution != null

        /**
         * Asks the user to fix the settings; the callback gets the result code (RESULT_OK at once
         * when nothing is to fix).
         */
        fun <T : Activity> resolve(activity: T, callback: SettingsResultCallback<T>) {
            if (resolution == null) {
                callback.onResult(Activity.RESULT_OK, activity)
                return
            }
            @Suppress("UNCHECKED_CAST")
            pendingSettingsCallback = callback as SettingsResultCallback<Any?>
            resolution.startResolutionForResult(activity, REQUEST_LOCATION_SETTINGS)
        }
    }

    interface SettingsResultCallback<T> {
        fun onResult(requestCode: Int, activity: T)
    }

    companion object {
        private const val REQUEST_LOCATION_SETTINGS = 100
        private const val REQUEST_PERMISSIONS = 104
        private const val REQUEST_PERMISSION_SETTINGS = 105
        private const val UPDATE_INTERVAL_MS = 10_000L

        private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        private fun component(context: Context) =
            (context.applicationContext as GeneratedComponentApplication<*, *, *>).generatedComponent() as AppComponentImpl

        /**
         * The application's one provider.
         */
        @Deprecated("One provider serves the whole application")
        @JvmStatic
        fun get(context: Context): LocationProvider2 = component(context).locationProvider
    }
}
