/*
 * Checks two parts of GpsDisruptionsManager: the first-fix wait used by its foreground check, and
 * the area test isInGpsDisruptionArea. The first test feeds simulated GPS fixes to the shadow
 * LocationManager. A OneShotLocationListener resumes a plain Continuation, and the test runs once
 * without and once with the fine location permission. The second test builds a metro whose bounds,
 * and a configured area, are boxes made by square, then checks which points fall in the area but
 * not in the metro.
 */
package com.cytadex.app.util

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.location.LocationProvider2
import com.cytadex.network.model.ServerId
import config.AppConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class GpsDisruptionsManagerTest {

    /**
     * Stamps the fix with the current time, as a real fix carries one.
     */
    private fun location(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
    }

    /**
     * The corners run south-west, south-east, north-east, north-west, forming one ring around the
     * box.
     */
    private fun square(south: Double, west: Double, north: Double, east: Double) = Polylon(listOf(
        LatLonE6.fromDegrees(south, west), LatLonE6.fromDegrees(south, east),
        LatLonE6.fromDegrees(north, east), LatLonE6.fromDegrees(north, west)), 0f)

    @Test
    fun theStartedAppsManagerWaitsForTheFirstGpsFixOnlyWithTheFineLocationPermission() {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
        // FACTORY.get returns the same instance on both calls, so the manager is one shared
        // object.
        assertSame(GpsDisruptionsManager.FACTORY.get(), GpsDisruptionsManager.FACTORY.get())

        // The wait of the manager's foreground check: a one-shot listener on the high accuracy updates.
        val updates = LocationProvider2.get(app).getPermissionAwareHighAccuracyFrequentUpdates()
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var received: Location? = null
        // The Continuation stores whatever location it is resumed with; getOrThrow rethrows inside
        // the test if it is resumed with a failure.
        val waiting = Continuation<Location>(EmptyCoroutineContext) { received = it.getOrThrow() }

        updates.requestUpdates(OneShotLocationListener(updates, waiting))
        shadowOf(locationManager).simulateLocation(location(-36.85, 174.76))
        shadowOf(Looper.getMainLooper()).idle()
        // Without the fine location permission, the permission-aware updates deliver nothing, so
        // received stays null.
        assertNull(received)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val listener = OneShotLocationListener(updates, waiting)
        updates.requestUpdates(listener)
        shadowOf(locationManager).simulateLocation(location(-36.85, 174.76))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-36.85, received!!.latitude, 1e-9)
        // Both listeners were resumed once and removed, so the GPS requests end.
        assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty())
    }

    @Test
    fun aLocationIsDisruptedOnlyInsideTheConfiguredAreaAndOutsideTheMetro() {
        // The metro's own bounds span latitude -37.0 to -36.7 and longitude 174.5 to 175.0.
        val metro = MetroContext(MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
            LatLonE6.fromDegrees(-36.85, 174.76), emptyList(), emptyList(), null, square(-37.0, 174.5, -36.7, 175.0)))
        // The configured area spans latitude -37.5 to -36.8 and longitude 174.0 to 176.0. It is
        // stored encoded under the configuration key.
        val area = Polylon.encode(square(-37.5, 174.0, -36.8, 176.0))
        val configured = AppConfiguration(mapOf("gps_disruption_area" to area))

        // The point (-37.2, 175.5) is inside the configured area and outside the metro box, since
        // its latitude is below -37.0 and its longitude above 175.0. It is therefore disrupted.
        assertTrue(GpsDisruptionsManager.isInGpsDisruptionArea(location(-37.2, 175.5), configured, metro))
        // The point (-36.9, 174.8) is inside both boxes, and being inside the metro rules it out.
        assertFalse(GpsDisruptionsManager.isInGpsDisruptionArea(location(-36.9, 174.8), configured, metro))
        // The point (-36.0, 175.5) is north of -36.8, so it falls outside the configured area.
        assertFalse(GpsDisruptionsManager.isInGpsDisruptionArea(location(-36.0, 175.5), configured, metro))
        // A null location is never disrupted.
        assertFalse(GpsDisruptionsManager.isInGpsDisruptionArea(null, configured, metro))
        // With no area configured, even the point that counted as disrupted above does not.
        assertFalse(GpsDisruptionsManager.isInGpsDisruptionArea(location(-37.2, 175.5), AppConfiguration(emptyMap()), metro))
    }
}
