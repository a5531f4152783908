/*
 * Drives DefaultFullTripPlanRemoteDataSource against a LocalServer. The server decodes each posted
 * body as a Thrift binary MVTripPlanRequest and records it with its path. It then answers either
 * with two itinerary messages or with a bare error status. The first test traces each param into
 * the request fields the server read. The second expects a 500 to come out of the flow as
 * ServerResponseException. The server thread and the test thread both use requests and status,
 * hence the CopyOnWriteArrayList and @Volatile.
 */
package com.cytadex.data.tripplan.full.remote

import app.configuration.AppConfig
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanParams
import com.cytadex.data.tripplan.model.TripPlanRoute
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.telmezo.cytadex.protocol.common.MVLocationType
import com.telmezo.cytadex.protocol.common.MVRouteType
import com.telmezo.cytadex.protocol.tripplanner.MVAlgorithmType
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType
import com.telmezo.cytadex.protocol.tripplanner.MVTimeType
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanPref
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanRequest
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanTransportOptionPref
import io.ktor.client.plugins.ServerResponseException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.answerThrift
import testing.clientToThisMachine

/**
 * A trip plan search posted to a stand-in app server on this machine: the request the server reads
 * and the itineraries its streamed answer carries.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultFullTripPlanRemoteDataSourceTest {

    /**
     * Each entry pairs the request path with the request decoded from its body, in arrival order.
     */
    private val requests = CopyOnWriteArrayList<Pair<String, MVTripPlanRequest>>()

    /** The status the stand-in server answers with; 200 streams two itineraries. */
    @Volatile
    private var status = 200

    private val server = LocalServer.create().apply {
        createContext("/") { exchange ->
            val request = MVTripPlanRequest()
            // Reading with the binary protocol over the raw body shows exactly what the data
            // source encoded.
            request.read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody)))
            requests += exchange.requestURI.path to request
            if (status != 200) {
                // Length -1 sends the status with no body, so the client gets no Thrift payload at
                // all.
                exchange.sendResponseHeaders(status, -1)
                exchange.close()
                return@createContext
            }
            // Two itineraries, "first" and "second", both in section 1 with no legs.
            exchange.answerThrift(*listOf("first", "second").map { guid ->
                MVTripPlanSectionedResponse.itinerary(
                    MVTripPlanItinerary(guid, 1, MVGroupType.NONE, guid, emptyList(), false, false, true, false, false)
                )
            }.toTypedArray())
        }
        start()
    }

    /** Failed statuses throw, as in the app's client. */
    private val client = clientToThisMachine(server, expectSuccess = true)

    private val dataSource = DefaultFullTripPlanRemoteDataSource(AppConfig(), client)

    /**
     * Unlike the fixtures' params, this search arrives at the given time, goes to stop 417 picked
     * by location search, uses LEAST_WALKING with BUS and BICYCLE, and has true in ninth place.
     */
    private val params = TripPlanParams(
        "5",
        TripPlanRoute(
            TripPlanLocation(LatLonE6(32_070_000, 34_780_000), "Home", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP),
            TripPlanLocation(LatLonE6(32_080_000, 34_790_000), "Central", MetroEntityId("5", "417"), LocationType.STOP, LocationSourceType.LOCATION_SEARCH),
            emptyList(),
        ),
        "search",
        TripPlanTime(UtcTime(1_800_000_000_000L), TripPlanTime.Type.ARRIVE, false),
        TripPlanRouteType.LEAST_WALKING,
        setOf(TripPlanTransportType.BUS, TripPlanTransportType.BICYCLE),
        false,
        15,
        true,
        emptyList(),
        false,
    )

    @After
    fun stop() {
        client.close()
        server.stop(0)
    }

    @Test
    fun searchPostsTheParamsAndStreamsTheItinerariesOfTheAnswer() = runBlocking {
        // toList gathers every streamed response until the answer ends.
        val responses = dataSource.getFullTripPlan(params).toList()

        assertEquals(listOf("first", "second"), responses.map { it.itinerary.guid })
        // single also asserts that the search sent exactly one request.
        val (path, request) = requests.single()
        assertEquals("/services-app/services/V4/TripPlanner2/Search", path)
        assertEquals(MVTripPlanPref.LeastWalking, request.tripPlanPref)
        assertEquals(1_800_000_000_000L, request.timeUtc)
        assertEquals(MVTimeType.Arrival, request.timeType)
        assertFalse(request.currentTimeSelected)
        // The bus is a transit route type; the bicycle a transport option.
        assertEquals(listOf(MVRouteType.Bus), request.routeTypes)
        assertEquals(listOf(MVTripPlanTransportOptionPref.BICYCLE), request.transportTypes)
        assertEquals(MVLocationType.LatLon, request.fromLocation.location.type)
        assertEquals(MVLocationType.Stop, request.toLocation.location.type)
        // The stop's string id "417" in MetroEntityId("5", "417") arrives as the integer 417.
        assertEquals(417, request.toLocation.location.id)
        // toInt makes the comparison with 15 independent of the field's numeric type.
        assertEquals(15, request.personalPreferences.maxWalkingMinutes.toInt())
        assertTrue(request.personalPreferences.isAccessibleRoutes)
        assertTrue(request.addFlexTimeSearch)
        assertEquals(MVAlgorithmType.FILTER, request.algorithmType)
        assertEquals("search", request.tripPlanInitiator)
    }

    @Test
    fun serverErrorFailsTheSearch() = runBlocking {
        // Set before the call; @Volatile makes the server thread see 500 on its next request.
        status = 500
        try {
            dataSource.getFullTripPlan(params).toList()
            fail("A server error gave results")
        } catch (e: ServerResponseException) {
            assertEquals(500, e.response.status.value)
        }
        // The search posts once and does not repeat after the 500.
        assertEquals(1, requests.size)
    }
}
