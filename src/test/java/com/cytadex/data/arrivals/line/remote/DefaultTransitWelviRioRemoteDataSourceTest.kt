/*
 * Checks that the remote data source groups the requested stop and line pairs by metro into one
 * Thrift arrivals request, and turns the server's several answers into a flow. A server on this
 * machine records the method and path, decodes the body as an MVArrivalsRequest and replies with
 * two responses. The test collects the whole flow before asserting, so the handler has run by
 * then.
 */
package com.cytadex.data.arrivals.line.remote

import app.arrivals.convert.ArrivalsRequestConfiguration
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.arrivals.line.TransitWelviRioId
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsRequest
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsResponse
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.answerThrift
import testing.clientToThisMachine

/**
 * Asks a stand-in arrivals server on this machine for the arrivals of lines at stops: the request
 * goes out as one Thrift message, and the answer streams back as several.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultTransitWelviRioRemoteDataSourceTest {

    private var request: MVArrivalsRequest? = null
    private var path: String? = null
    private val server = LocalServer.create().apply {
        createContext("/") { exchange ->
            path = exchange.requestMethod + " " + exchange.requestURI.path
            request = MVArrivalsRequest().apply { read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody))) }
            // Two responses with stop ids 11 and 12, so the test can check that both arrive, in
            // the order sent.
            exchange.answerThrift(MVArrivalsResponse(11, 20_000, ArrayList(), 5), MVArrivalsResponse(12, 20_000, ArrayList(), 5))
        }
        start()
    }
    private val client = clientToThisMachine(server)

    @After
    fun stop() {
        client.close()
        server.stop(0)
    }

    @Test
    fun theArrivalsOfEachMetroAreAskedForTogetherAndStreamBack() = runBlocking {
        val ids = linkedSetOf(
            TransitWelviRioId(MetroEntityId("5", "101"), MetroEntityId("5", "11")),
            TransitWelviRioId(MetroEntityId("5", "102"), MetroEntityId("5", "12")),
            TransitWelviRioId(MetroEntityId("7", "201"), MetroEntityId("7", "21")),
        )

        val responses = DefaultTransitWelviRioRemoteDataSource(client)
            .getTransitWelviRio(ArrivalsRequestConfiguration(), ids)
            .toList()

        assertEquals(listOf(11, 12), responses.map { it.stopId })
        assertEquals("POST /services-app/services/V4/Arrivals", path)
        val requested = request!!.requestedArrivals
        assertEquals(listOf(5, 7), requested.map { it.metroId })
        assertEquals(
            listOf(listOf(11 to 101, 12 to 102), listOf(21 to 201)),
            requested.map { entry -> entry.ids.stopLineIds.map { it.stopId to it.lineId } },
        )
    }
}
