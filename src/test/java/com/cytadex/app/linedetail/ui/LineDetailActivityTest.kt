package com.cytadex.app.linedetail.ui

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.core.MetroContext
import app.linedetail2.LinePatternAdapter
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.stoparrivals.StopArrivalsActivity
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.design.view.list.ListItemView
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary
import com.telmezo.cytadex.protocol.gtfs.MVLineSummary
import com.telmezo.cytadex.protocol.gtfs.MVTripPattern
import com.telmezo.cytadex.protocol.gtfs.MVTransitStop
import com.telmezo.cytadex.protocol.common.MVLatLon
import com.telmezo.cytadex.protocol.linearrivals.MVArrival
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsRequest
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsResponse
import com.telmezo.cytadex.protocol.linearrivals.MVLineArrivals
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesRequest
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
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
 * A line opened at one of its stops, from a stand-in app server on this machine: the line group
 * from the metro entities request, the pattern that the line's departures at the stop run on, and
 * each of the pattern's stops with its departures; the stop's trip-on-map button opens its arrivals.
 */
@RunWith(RobolectricTestRunner::class)
class LineDetailActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * ServerId(12) is the metro the screen gets from METRO_CONTEXT; the remaining arguments only
     * fill the constructor.
     */
    private val metro = MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
        LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f))
    /**
     * A linked map keeps the insertion order, so the pattern's stop order and each stop's index
     * follow 501, 502, 503.
     */
    private val patternStops = linkedMapOf(501 to "Harbour Quay", 502 to "Museum", 503 to "Airport")
    private lateinit var http: HttpServer

    @Before
    fun setUp() {
        http = LocalServer.create()
        http.createContext("/services/", ::handle)
        http.start()
        // The app, CDN and secured URLs all point at this server, so each of the screen's requests
        // reaches handle.
        LocalServer.pointApplicationAt(LocalServer.url(http, "/services/"), R.string.server_path_app_server_url,
            R.string.server_path_cdn_server_url, R.string.server_path_app_server_secured_url)
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = MetroContext(metro)
        })
        // Invalidating makes the next read load MetroContext(metro) through this loader.
        app.appDataManager.invalidate("METRO_CONTEXT")
        // The screen reads the metro's configuration too, which no user's metro here loads.
        testing.EmptyConfiguration.give()
    }

    @After
    fun tearDown() {
        http.stop(0)
    }

    /**
     * Group 40 (N7) with line 71, pattern 900 and its stops 501, 502 and 503 from the metro entities
     * request; from the line arrivals request, at each asked stop a departure of trip 7 on pattern
     * 900, later at each later stop.
     */
    private fun handle(exchange: HttpExchange) {
        // Responses are collected in memory first, because the content length must be sent before
        // the body.
        val out = ByteArrayOutputStream()
        val protocol = TBinaryProtocol(TIOStreamTransport(out))
        val input = TBinaryProtocol(TIOStreamTransport(exchange.requestBody))
        // Any path other than line arrivals is treated as an entity sync request.
        if (!exchange.requestURI.path.endsWith(app.getString(R.string.api_path_line_arrivals_request_path))) {
            val request = MVSyncEntitiesRequest().apply { read(input) }
            for (entityRequest in request.entityRequests) {
                if (entityRequest.entityType == MVSyncEntityType.TripPattern) {
                    val pattern = MVTripPattern().apply {
                        // Optional primitive fields in these Thrift structs are written only when
                        // their isSet flag is true, hence the setter calls.
                        tripPatternId = 900; setTripPatternIdIsSet(true); stopIds = patternStops.keys.toList()
                    }
                    MVSyncEntityResponse(MVSyncEntityType.TripPattern, MVSyncedEntity.tripPattern(pattern)).write(protocol)
                } else if (entityRequest.entityType == MVSyncEntityType.StopGeographicObjects) {
                    for (id in entityRequest.ids) {
                        val stop = MVTransitStop(id, patternStops.getValue(id), null, MVLatLon(-36840000 + id, 174760000),
                            listOf(71), null, 1)
                        MVSyncEntityResponse(MVSyncEntityType.StopGeographicObjects, MVSyncedEntity.transitStop(stop)).write(protocol)
                    }
                } else {
                    val line = MVLineSummary().apply { lineId = 71; setLineIdIsSet(true); origin = "Quay"; destination = "Airport" }
                    val group = MVLineGroupSummary().apply {
                        groupId = 40; setGroupIdIsSet(true); agencyId = 5; setAgencyIdIsSet(true); lineNumber = "N7"
                        lineSummaries = listOf(line)
                    }
                    MVSyncEntityResponse(entityRequest.entityType, MVSyncedEntity.lineGroupSummary(group)).write(protocol)
                }
            }
        } else {
            // Each requested arrival is answered with its own MVArrivalsResponse.
            val request = MVArrivalsRequest().apply { read(input) }
            val now = System.currentTimeMillis()
            for (requested in request.requestedArrivals) {
                // single() expects each requested arrival to name exactly one stop and line pair.
                val pair = requested.ids.getStopLineIds().single()
                val index = patternStops.keys.indexOf(pair.stopId)
                val arrivals = MVLineArrivals(pair.lineId).apply {
                    // Departs at now plus (5 + index) minutes: stop 501 at 5, 502 at 6 and 503 at
                    // 7 minutes, all on trip 7 of pattern 900, with the stop's index and the
                    // pattern size 3.
                    arrivals = listOf(MVArrival(now + (5 + index) * 60_000L, 7L, 900, index, patternStops.size))
                }
                MVArrivalsResponse(pair.stopId, 20000, listOf(arrivals), 12).write(protocol)
            }
        }
        exchange.responseHeaders.add("Content-Type", "application/x-thrift")
        // The length given is the buffer's size, so the body is complete when it is written.
        exchange.sendResponseHeaders(200, out.size().toLong())
        exchange.responseBody.write(out.toByteArray())
        exchange.close()
    }

    @Test
    fun theLinesStopsShowWithTheirArrivalsAndTheStopOpensItsArrivals() {
        // The screen opens at stop 502, the second on the pattern.
        val intent = LineDetailActivity.createIntent(app, ServerId(40), ServerId(71), ServerId(502), null)
        val activity = Robolectric.buildActivity(LineDetailActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 30_000
        // The adapter is null until the screen has loaded, so the count is read as 0 until then,
        // and the loop gives up after 30 seconds.
        while ((activity.adapter?.schedules?.size() ?: 0) < patternStops.size && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        val adapter: LinePatternAdapter = activity.adapter!!
        assertEquals(patternStops.values.toList(), adapter.stops.map { it.name })
        // Each stop holds its departure of the line, by its place on the pattern.
        assertEquals(patternStops.size, adapter.schedules.size())
        // Schedule 2 is Airport's, the third stop, and its one departure belongs to trip 7.
        assertEquals(7L, adapter.schedules.get(2).times.single().tripId?.id)

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The RecyclerView binds rows only after being measured and laid out, here at 1080 by
        // 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The given stop's row is the open one, with its actions.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Museum", row.findViewById<ListItemView>(R.id.item).title.toString())
        row.findViewById<Button>(R.id.trip_on_map_button).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StopArrivalsActivity::class.java.name, started.component!!.className)
        assertEquals(ServerId(502), started.getParcelableExtra("stopId"))
        assertEquals(listOf(ServerId(71)), started.getParcelableArrayListExtra<ServerId>("lineIds"))
    }
}
