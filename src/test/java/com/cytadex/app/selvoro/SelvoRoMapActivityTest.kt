/*
 * Opens a stop's map screen the way a user reaches it. A stop with three pathways is shown on the
 * stop screen, its map menu item is clicked, and the intent that click started builds the map
 * activity. open then idles the main looper in 10 ms steps until the caller's condition holds or
 * 30 s pass. The first test checks the toolbar title and the markers. The second test adds a last
 * known GPS location and a local Thrift server whose walking path reply the screen draws.
 */
package com.cytadex.app.selvoro

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.appcompat.widget.Toolbar
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitStop
import com.cytadex.transit.TransitStopPathway
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.cytadex.commons.geo.Polylon
import com.telmezo.cytadex.protocol.tripplanner.MVMelriVio
import com.telmezo.cytadex.protocol.tripplanner.MVMelriVioRequest
import testing.LocalServer

/**
 * The stop's map screen, opened from the stop's screen with the stop, names the stop in its toolbar and,
 * once the map is ready, marks the stop and its entrances and exits (a pathway of neither kind gets no
 * marker); with a known location it draws the server's walking path to the stop.
 */
@RunWith(RobolectricTestRunner::class)
class SelvoRoMapActivityTest {

    /**
     * The stop's own position, also used for its third pathway.
     */
    private val at = LatLonE6(-36_840_000, 174_760_000)

    /**
     * Returns the screen even when the deadline passes, leaving the failure to the caller's
     * assertions.
     */
    private fun open(done: (SelvoRoMapActivity) -> Boolean): SelvoRoMapActivity {
        // Pathways of kinds 1, 2 and 0; two markers are expected from these three.
        val pathways = listOf(
            TransitStopPathway(ServerId(81), 1, "North entrance", LatLonE6(-36_840_100, 174_760_000)),
            TransitStopPathway(ServerId(82), 2, "South exit", LatLonE6(-36_839_900, 174_760_000)),
            TransitStopPathway(ServerId(83), 0, "Platform", at),
        )
        val stop = TransitStop(ServerId(5), "Britomart", null, at, null, emptyList(), emptyList(), emptyList(), pathways,
            TransitStop.WheelchairAccessibility.UNKNOWN)
        // The stop's screen, opened with the stop, offers its map in its menu.
        val stopScreen = Robolectric.buildActivity(SelvoRoActivity::class.java,
            SelvoRoActivity.createIntent(RuntimeEnvironment.getApplication(), stop.serverId, null, stop, null)).setup().get()
        // The menu item must exist before it can be clicked; the message names what is missing.
        assertNotNull("no map in the stop's menu", shadowOf(stopScreen).optionsMenu?.findItem(R.id.stop_map))
        shadowOf(stopScreen).clickMenuItem(R.id.stop_map)
        // nextStartedActivity returns the intent the menu click started.
        val intent = shadowOf(stopScreen).nextStartedActivity
        assertEquals(SelvoRoMapActivity::class.java.name, intent.component?.className)
        // Building the map screen from that intent gives it exactly the extras the stop screen
        // sent.
        val screen = Robolectric.buildActivity(SelvoRoMapActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 30_000
        while (!done(screen) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return screen
    }

    @Test
    fun theStopAndItsEntrancesAndExitsAreMarked() {
        // Waiting for the stop marker layer means the map has become ready and the stop has been
        // drawn.
        val screen = open { it.stopMarkerLayer != null }
        assertEquals("Britomart", screen.findViewById<Toolbar>(R.id.tool_bar).title)
        assertNotNull("the stop is not marked", screen.stopMarkerLayer)
        // Two of the three pathways are marked.
        assertEquals(2, screen.pathwayMarkers.size)
        assertTrue(screen.mapFragment.isReady)
    }

    @Test
    fun theWalkingPathFromTheUsersLocationIsDrawn() {
        val app = RuntimeEnvironment.getApplication()
        val replies = LocalServer.ThriftReplies("/services/")
        val server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        try {
            // This screen's request goes to the plain app server URL, not the secured one.
            LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url)
            val path = MVMelriVio().apply {
                // The path runs from the user's location to the position of pathway 82, the second
                // pathway.
                polyline = Polylon.encode(listOf(LatLonE6(-36_850_000, 174_770_000), LatLonE6(-36_839_900, 174_760_000)))
                // pathwayId is a primitive Thrift field, so its isset flag is set for the id to
                // count as present.
                pathwayId = 82
                setPathwayIdIsSet(true)
            }
            replies.put(app.getString(R.string.api_path_walking_polyline_request_path), MVMelriVioRequest(), path)
            // Both location permissions are granted so the screen may read the last known
            // location.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            // -36.85, 174.77 in degrees is the path's first point, -36_850_000, 174_770_000.
            shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
                latitude = -36.85
                longitude = 174.77
                time = 1_000L
            })

            // open waits until the walking polyline layer exists, which comes after the location
            // is read and the server's reply arrives.
            val screen = open { it.walkingPolylineLayer != null }
            assertNotNull("no walking path", screen.walkingPolylineLayer)
            assertEquals(2, screen.walkingPolyline!!.pointCount)
            // The closest pathway id comes from the reply's pathwayId.
            assertEquals(ServerId(82), screen.closestPathwayId)
        } finally {
            // The server stops even when an assertion fails.
            server.stop(0)
        }
    }
}
