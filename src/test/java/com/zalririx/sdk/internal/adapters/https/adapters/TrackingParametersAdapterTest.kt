/*
 * Serves one fixed body holding a feature with two coordinate rings from an HttpServer. It answers
 * HEAD with headers only and adds Last-Modified when the test has set it. fetchCommunity sends a
 * GET for the community's extent, and the decoded collection's coordinates are walked through its
 * iterator. updateCommunity sends a HEAD and turns Last-Modified into an Instant, or into a
 * Failure when the header is absent.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.sun.net.httpserver.HttpServer
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.Coordinates
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.utils.jsonConverterFactory
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import outcome.Outcome
import retrofit2.Retrofit

/** A community's area and its freshness read from a small tracking-parameters server on this machine. */
class TrackingParametersAdapterTest {
    private lateinit var server: HttpServer
    private val requests = mutableListOf<String>()
    /**
     * Null means the handler sends no Last-Modified header; the value is read on every request.
     */
    private var lastModified: String? = null

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI}"
            lastModified?.let { exchange.responseHeaders.add("Last-Modified", it) }
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The first ring holds two points and the second one, each written as [longitude,
            // latitude].
            val bytes = """{"features":[{"geometry":{"coordinates":[[[8.5,47.3],[8.6,47.4]],[[8.7,47.5]]]}}]}""".toByteArray()
            if (exchange.requestMethod == "HEAD") {
                // -1 declares no body for HEAD, so the body bytes are written only for GET.
                exchange.sendResponseHeaders(200, -1)
            } else {
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() {
        runCatching { server.stop(0) }
    }

    private val adapter by lazy {
        TrackingParametersAdapter(
            Retrofit.Builder()
                .baseUrl("http://127.0.0.1:${server.address.port}/")
                .addConverterFactory(jsonConverterFactory())
                .build()
        )
    }

    @Test
    fun theAreaIsReadAndItsCoordinatesCycleThroughEveryRing() {
        val area = runBlocking { adapter.fetchCommunity(CommunityId.create("c1")) }

        assertEquals(listOf("GET /v1/trackingParameters/c1/extent"), requests)
        val coordinates = (area as Outcome.Success<FeatureCollection>).value.iterator()
        // Coordinates takes latitude first, so [8.5,47.3] becomes Coordinates(47.3, 8.5). The
        // iterator walks the three points across both rings, and the fourth next() returns the
        // first point again.
        assertEquals(
            listOf(Coordinates(47.3, 8.5), Coordinates(47.4, 8.6), Coordinates(47.5, 8.7), Coordinates(47.3, 8.5)),
            List(4) { coordinates.next() },
        )
    }

    @Test
    fun theAreaIsAsFreshAsItsLastModifiedHeaderAndWithoutOneTheCheckFails() {
        lastModified = "Wed, 21 Oct 2015 07:28:00 GMT"
        val fresh = runBlocking { adapter.updateCommunity(CommunityId.create("c1")) }
        // The expected value is the header's time expressed in epoch milliseconds.
        assertEquals(1445412480000L, (fresh as Outcome.Success).value.toEpochMilli())

        lastModified = null
        val unknown = runBlocking { adapter.updateCommunity(CommunityId.create("c1")) }
        // The server sent 200, so the 204 in this failure is set by the adapter when Last-Modified
        // is missing.
        assertEquals(204, ((unknown as Outcome.Failure).error as ErrorResponseImpl).status)
        // Both calls are HEAD requests, so checking freshness never downloads the body.
        assertEquals(listOf("HEAD /v1/trackingParameters/c1/extent", "HEAD /v1/trackingParameters/c1/extent"), requests)
    }
}
