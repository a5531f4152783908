/*
 * Keeps at most one GNSS status registration with the system location manager and passes its
 * status updates to the caller's callback. addListener wraps the callback and handler in a
 * GnssPositionProvider, starts it and keeps it. notifyChanged stops the stored registration and
 * drops it. Both calls do nothing when no location manager is available.
 */
package com.zalririx.sdk.internal.services.position.status

import android.content.Context
import android.os.Handler
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.services.position.GnssPositionProvider
import com.zalririx.sdk.internal.services.position.LocationStatusRegistration
import com.zalririx.sdk.internal.utils.getLocationManager

internal class LocationStatusTracker(private val context: Context, private val handler: Handler) : PositionStatusFlowListener {
    private var registration: LocationStatusRegistration? = null

    override fun addListener(onPositionStatus: (PositionProviderStatus) -> Unit) {
        context.getLocationManager()?.let { locationManager ->
            val positionRegistration = GnssPositionProvider(
                LocationStatusRegistration.PositionListener(onPositionStatus),
                handler,
            )
            // A second addListener stops the earlier provider before this reference is
            // replaced.
            registration?.stopListening(locationManager)
            positionRegistration.startListening(locationManager)
            registration = positionRegistration
        }
    }

    override fun notifyChanged() {
        context.getLocationManager()?.let { locationManager ->
            registration?.let {
                it.stopListening(locationManager)
                // Clearing the reference makes a repeated notifyChanged a no-op. It also stops a
                // later addListener from stopping this registration a second time.
                registration = null
            }
        }
    }
}
