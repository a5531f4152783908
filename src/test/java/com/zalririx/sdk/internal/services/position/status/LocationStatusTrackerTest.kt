/*
 * Drives LocationStatusTracker through Robolectric's shadow LocationManager by simulating GNSS
 * start and stop events. The tracker delivers on a main-looper Handler, so each simulated event is
 * followed by idle() before its status can appear in the list. Provider enablement is set before
 * each stop because it decides which status a stop maps to. After notifyChanged the listener must
 * receive nothing more.
 */
package com.zalririx.sdk.internal.services.position.status

import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The GNSS engine's start and stop reach the status listener until notifyChanged lets go. */
@RunWith(RobolectricTestRunner::class)
class LocationStatusTrackerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val shadowManager = shadowOf(locationManager)

    /**
     * Runs all queued main-looper messages; without it the tracker's callbacks would not have
     * reached the listener when the assertions run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun gnssStartAndStopReachTheListenerUntilNotifyChanged() {
        val statuses = mutableListOf<PositionProviderStatus>()
        val tracker = LocationStatusTracker(context, Handler(Looper.getMainLooper()))
        tracker.addListener { statuses += it }

        // A GNSS start maps to ENABLED.
        shadowManager.simulateGnssStatusStarted()
        idle()
        // Stopped with the GPS provider still on: the provider is only off.
        shadowManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowManager.simulateGnssStatusStopped()
        idle()
        // Stopped with every location provider off: the user must turn location on.
        shadowManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        shadowManager.simulateGnssStatusStopped()
        idle()
        assertEquals(
            listOf(PositionProviderStatus.ENABLED, PositionProviderStatus.DISABLED, PositionProviderStatus.RESOLUTION_REQUIRED),
            statuses,
        )

        // After notifyChanged, a new start adds nothing: the list stays at three entries.
        tracker.notifyChanged()
        shadowManager.simulateGnssStatusStarted()
        idle()
        assertEquals(3, statuses.size)
    }
}
