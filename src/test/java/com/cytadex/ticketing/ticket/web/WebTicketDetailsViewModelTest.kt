/*
 * Tests the web ticket view model's requestWebTicketDetails against a local HTTP server mounted at
 * /services/. handle decodes the Thrift request, records its ticket id and answers with details
 * whose url ends in that id. The test polls the returned deferred while idling the main looper,
 * then checks the id that was sent and the url and headers that came back.
 */
package com.cytadex.ticketing.ticket.web

import android.app.Application
import android.os.Looper
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.ticketingV2.MVGetWebTicketDetailsRequest
import com.telmezo.cytadex.protocol.ticketingV2.MVGetWebTicketDetailsResponse
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.ExperimentalCoroutinesApi
import testing.LocalServer

/**
 * The web ticket screen's view model against a stand-in app server on 127.0.0.1: a web ticket's
 * details (the page and the headers the screen loads it with) are asked by the ticket's id.
 */
@RunWith(RobolectricTestRunner::class)
class WebTicketDetailsViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var application: Application
    private var askedTicketId: String? = null

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", ::handle)
        server.start()
        application = RuntimeEnvironment.getApplication()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        // The path after /services/ must equal the details API path exactly; anything else gets a
        // 404 with no body.
        if (exchange.requestURI.path.removePrefix("/services/") != application.getString(R.string.api_path_web_ticket_details)) {
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
            return
        }
        val request = MVGetWebTicketDetailsRequest()
        request.read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody)))
        askedTicketId = request.ticketId
        val answer = MVGetWebTicketDetailsResponse().apply {
            // The url is built from the request id, W-17 here, so a wrong id would also show up in
            // the url assertion.
            url = "https://tickets.example/t/${request.ticketId}"
            additionalHeaders = mapOf("X-Ticket-Session" to "s-1")
            paymentContext = "ctx-1"
            exposeJSInterface = true
            analyticKey = "web_ticket"
        }
        val body = ByteArrayOutputStream()
        answer.write(TBinaryProtocol(TIOStreamTransport(body)))
        // The exact byte length is sent as the content length before the body is written.
        exchange.sendResponseHeaders(200, body.size().toLong())
        exchange.responseBody.write(body.toByteArray())
        exchange.close()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun aWebTicketsDetailsAreItsPageAndHeaders() {
        val request = WebTicketDetailsViewModel(application).requestWebTicketDetails("W-17")
        // At most 200 rounds of 25 ms, about 5 s, idling the looper each round so work posted to
        // the main thread can complete the request.
        for (i in 0 until 200) {
            if (request.isCompleted) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // getCompleted throws if the request is still not done, which fails the test once the wait
        // runs out.
        val details = request.getCompleted()
        assertEquals("W-17", askedTicketId)
        assertEquals("https://tickets.example/t/W-17", details.url)
        assertEquals(mapOf("X-Ticket-Session" to "s-1"), details.additionalHeaders)
    }
}
