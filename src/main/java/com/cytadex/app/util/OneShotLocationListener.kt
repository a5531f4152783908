/*
 * Turns a stream of location updates into one suspended result: the first non-null fix.
 */
package com.cytadex.app.util

import android.location.Location
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import app.location.LocationCallback2
import app.location.LocationSource

class OneShotLocationListener(
    private val locationProvider: LocationSource,
    private val continuation: Continuation<Location>,
) : LocationCallback2 {
    override fun onLocationChanged(location: Location?) {
        if (location != null) {
            // Unregistering first stops further updates from resuming the continuation again,
            // which would throw.
            locationProvider.removeUpdates(this)
            continuation.resume(location)
        }
    }
}
