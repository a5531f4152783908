/*
 * Reports GPS engine start and stop through the GpsStatus listener API, turning them into ENABLED
 * or DISABLED statuses for the base class's PositionListener. Registration and removal are both
 * posted to the given Handler, so they run on its thread in the order they were requested.
 */
package com.zalririx.sdk.internal.services.position

import android.location.GpsStatus
import android.location.LocationManager
import android.os.Handler
import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal class GpsStatusProvider(
    listener: LocationStatusRegistration.PositionListener,
    private val handler: Handler
) : LocationStatusRegistration(listener) {

    override fun startListening(locationManager: LocationManager) {
        val statusListener = GpsStatus.Listener { event -> notifyGpsEvent(this, event) }
        handler.post { registerStatusListener(locationManager, statusListener) }
        // Kept so stopListening can remove this exact instance later.
        this.statusListener = statusListener
    }

    override fun stopListening(locationManager: LocationManager) {
        // Removal is queued behind any pending registration on the same handler.
        statusListener?.let { handler.post { locationManager.removeGpsStatusListener(it) } }
        // Cleared right away, so a second stopListening posts no further removal.
        statusListener = null
    }

    private var statusListener: GpsStatus.Listener? = null

    private companion object {
        private fun notifyGpsEvent(provider: GpsStatusProvider, event: Int) {
            // Only GPS_EVENT_STARTED and GPS_EVENT_STOPPED map to a status; any other event code
            // is ignored.
            when (event) {
                GpsStatus.GPS_EVENT_STARTED -> provider.notifyStatus(PositionProviderStatus.ENABLED)
                GpsStatus.GPS_EVENT_STOPPED -> provider.notifyStatus(PositionProviderStatus.DISABLED)
            }
        }

        private fun registerStatusListener(
            locationManager: LocationManager,
            statusListener: GpsStatus.Listener
        ) {
            locationManager.addGpsStatusListener(statusListener)
        }
    }
}
