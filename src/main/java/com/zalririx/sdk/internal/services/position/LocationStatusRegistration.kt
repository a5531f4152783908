/*
 * Base for provider-specific status watchers: subclasses start and stop listening on a
 * LocationManager and call notifyStatus, which passes each status unchanged to the one
 * PositionListener given at construction.
 */
package com.zalririx.sdk.internal.services.position

import android.location.LocationManager
import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal abstract class LocationStatusRegistration(
    private val listener: PositionListener
) {
    internal abstract fun startListening(locationManager: LocationManager)

    internal abstract fun stopListening(locationManager: LocationManager)

    internal fun notifyStatus(status: PositionProviderStatus) {
        listener.onStatusChanged(status)
    }

    internal fun interface PositionListener {
        fun onStatusChanged(status: PositionProviderStatus)
    }
}
