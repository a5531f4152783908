package locating

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import app.location.LocationCallback2
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import java.util.concurrent.ConcurrentHashMap

/**
 * The device's fused location at one priority and update interval: the last known location, and
 * updates passed to callbacks (on the main thread) from request until removal. Callers check the
 * location permission first.
 */
class LocationSource(context: Context, private val priority: Int, private val intervalMs: Long) {

    private val client by lazy { LocationServices.getFusedLocationProviderClient(context) }
    private val callbacks = ConcurrentHashMap<LocationCallback2, LocationCallback>()

    val lastLocation: Task<Location>
        @SuppressLint("MissingPermission")
        get() = client.lastLocation

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(callback: LocationCallback2) {
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                result.lastLocation?.let { callback.onLocationChanged(it) }
            }
        }
        callbacks.put(callback, locationCallback)?.let { client.removeLocationUpdates(it) }
        client.requestLocationUpdates(LocationRequest.Builder(priority, intervalMs).build(), locationCallback, Looper.getMainLooper())
    }

    fun removeLocationUpdates(callback: LocationCallback2) {
        callbacks.remove(callback)?.let { client.removeLocationUpdates(it) }
    }
}
