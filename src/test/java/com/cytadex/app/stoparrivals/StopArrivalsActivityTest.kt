/*
 * Serves a stop's data from a local HTTP server and checks the two screens that show it. setUp
 * clears the process-wide view-model factory, points the app, CDN and secured server URLs at one
 * server whose handler, handle, answers Thrift requests, and loads metro 12 as the metro context.
 * handle tells the two request kinds apart by path: the line arrivals path gets departures, and
 * any other path is read as a sync entities request and gets the entity types it asks for. Each
 * test builds its activity and idles the main looper in 10 ms steps, for up to 30 s, until the
 * data appears; a wait that runs out shows up as a failing assertion afterwards.
 */
package com.cytadex.app.stoparrivals

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.selvoro.SelvoRoActivity
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary
import com.telmezo.cytadex.protocol.gtfs.MVLineSummary
import com.telmezo.cytadex.protocol.linearrivals.MVArrival
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsRequest
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsResponse
import com.telmezo.cytadex.protocol.linearrivals.MVLineArrivals
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesRequest
import com.telmezo.cytadex.protocol.common.MVLatLon
import com.telmezo.cytadex.protocol.gtfs.MVTransitStop
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.LocalServer
import java.io.ByteArrayOutputStream

/**
 * A stop's arrivals from a stand-in app server on this machine: the stop and its line come from the
 * metro entities request and its departures from the line arrivals request, one card each; the stop's screen
 * finds the stop by its id and lists its line's departures.
 */
@RunWith(RobolectricTestRunner::class)
class StopArrivalsActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Metro 12 at revision 3, given to the screens as their metro context.
     */
    private val metro = MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
        LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f))
    private lateinit var http: HttpServer

    @Before
    fun setUp() {
        // The view-model factory of androidx is one per process and keeps the application of the
        // test that first made a view model: forget it, so the screen's view model gets this one.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        http = LocalServer.create()
        // Every request under /services/ goes to handle, whatever its path.
        http.createContext("/services/", ::handle)
        http.start()
        // All three server URL resources point at this one server, so each request the screens
        // make reaches handle.
        LocalServer.pointApplicationAt(LocalServer.url(http, "/services/"), R.string.server_path_app_server_url,
            R.string.server_path_cdn_server_url, R.string.server_path_app_server_secured_url)
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = MetroContext(metro)
        })
        // Invalidated so that the next load uses the loader just registered.
        app.appDataManager.invalidate("METRO_CONTEXT")
        // The screen reads the metro's configuration too, which no user's metro here loads.
        testing.EmptyConfiguration.give()
    }

    @After
    fun tearDown() {
        http.stop(0)
    }

    /**
     * Stop 501 (Harbour Quay, on line 71) and line 71 (of group N7) from the metro entities request,
     * each when asked for; from the line arrivals request, its departures at the stop in 12 and 5
     * minutes (trips 2 and 1).
     */
    private fun handle(exchange: HttpExchange) {
        // The reply is written to memory first, so its size is known when the headers are sent.
        val out = ByteArrayOutputStream()
        val protocol = TBinaryProtocol(TIOStreamTransport(out))
        val input = TBinaryProtocol(TIOStreamTransport(exchange.requestBody))
        // Only the line arrivals path is answered with arrivals; every other request body is read
        // as a sync entities request.
        if (!exchange.requestURI.path.endsWith(app.getString(R.string.api_path_line_arrivals_request_path))) {
            // The type of each requested entity is collected, so the reply holds one response per
            // type asked for.
            val types = MVSyncEntitiesRequest().apply { read(input) }.entityRequests.map { it.entityType }
            if (MVSyncEntityType.StopGeographicObjects in types) {
                val stop = MVTransitStop(501, "Harbour Quay", null, MVLatLon(-36840000, 174760000), listOf(71), null, 1)
                // Responses are written back to back into the same body, stop first and then the
                // line group.
                MVSyncEntityResponse(MVSyncEntityType.StopGeographicObjects, MVSyncedEntity.transitStop(stop)).write(protocol)
            }
            if (MVSyncEntityType.LineSummaries in types) {
                val line = MVLineSummary().apply { lineId = 71; setLineIdIsSet(true); origin = "Quay"; destination = "Airport" }
                val group = MVLineGroupSummary().apply {
                    groupId = 40; setGroupIdIsSet(true); agencyId = 5; setAgencyIdIsSet(true); lineNumber = "N7"
                    lineSummaries = listOf(line)
                }
                MVSyncEntityResponse(MVSyncEntityType.LineSummaries, MVSyncedEntity.lineGroupSummary(group)).write(protocol)
            }
        } else {
            val request = MVArrivalsRequest().apply { read(input) }
            // The request must ask about stop 501 and exactly one stop-line pair; single() throws
            // otherwise.
            assertEquals(501, request.requestedArrivals.single().ids.getStopLineIds().single().stopId)
            val now = System.currentTimeMillis()
            val arrivals = MVLineArrivals(71).apply {
                // The later trip is listed first: trip 2 at 12 minutes, trip 1 at 5. A
                // soonest-first screen must therefore reorder them to trips 1, 2.
                this.arrivals = listOf(MVArrival(now + 12 * 60_000L, 2L, 3, 1, 9), MVArrival(now + 5 * 60_000L, 1L, 3, 1, 9))
            }
            MVArrivalsResponse(501, 20000, listOf(arrivals), 12).write(protocol)
        }
        exchange.responseHeaders.add("Content-Type", "application/x-thrift")
        // If neither entity type was asked for, out is empty, and a length of 0 makes HttpServer
        // send the body with chunked encoding, here with no data.
        exchange.sendResponseHeaders(200, out.size().toLong())
        exchange.responseBody.write(out.toByteArray())
        exchange.close()
    }

    @Test
    fun theStopsArrivalsShowAsCardsSoonestFirst() {
        val intent = StopArrivalsActivity.createStartIntent(app, ServerId(501), listOf(ServerId(71)))
        val activity = Robolectric.buildActivity(StopArrivalsActivity::class.java, intent).setup().get()
        var pager: ViewPager2? = null
        val deadline = System.currentTimeMillis() + 30_000
        // The pager is looked up again after each idle, since it or its adapter may appear only
        // once data has arrived. The loop ends on the first nonzero item count or at the deadline.
        while ((pager?.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
            pager = activity.findViewById(R.id.view_pager)
        }

        assertEquals("Harbour Quay", activity.findViewById<TextView>(R.id.stop_name).text.toString())
        assertEquals(2, pager!!.adapter!!.itemCount)
        // Trips 1 then 2: the 5 minute arrival comes before the 12 minute one.
        assertEquals(listOf(1L, 2L), tripsOf(activity))
    }

    private fun tripsOf(activity: StopArrivalsActivity): List<Long?> =
        ViewModelProvider(activity)[StopArrivalsViewModel::class.java]
            .tripsUpdate.value!!.stopArrivals.map { it.arrival.tripId?.id }

    /** The stop's screen, opened with the stop's id alone (as the Nearby and stations rows open it), finds the stop. */
    @Test
    fun theStopScreenFindsItsStopByIdWithItsLinesDepartures() {
        // Only the stop id is given, with no stop object, so the screen must load the stop through
        // the sync request.
        val screen = Robolectric.buildActivity(SelvoRoActivity::class.java,
            SelvoRoActivity.createIntent(app, ServerId(501), null, null, null)).setup().get()
        val departures = screen.findViewById<LinearLayout>(R.id.departures)
        val deadline = System.currentTimeMillis() + 30_000
        // Polled until the departures layout gets its first child.
        while (departures.childCount == 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }

        assertEquals("Harbour Quay", screen.title.toString())
        assertEquals(ServerId(501), screen.stop!!.serverId)
        // The first row joins the group number and the line's destination.
        assertEquals(listOf("N7 Airport", 3), listOf((departures.getChildAt(0) as TextView).text.toString(), departures.childCount))
        // The map entry appears in the menu once the stop is known.
        assertNotNull(shadowOf(screen).optionsMenu.findItem(R.id.stop_map))
    }
}
