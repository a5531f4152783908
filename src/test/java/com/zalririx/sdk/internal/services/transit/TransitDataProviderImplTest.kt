/*
 * Runs TransitDataProviderImpl over real Retrofit tariff and community adapters against an
 * HttpServer on a free local port, and checks both the requests made and the results delivered.
 * The server's catch-all handler answers with whatever status, body and Link header the test has
 * set, so each test sets these before calling the provider. Results come back through dispatcher
 * callbacks; Recording turns each callback into an entry in a blocking queue, and next waits for
 * it with a timeout instead of assuming it ran before the call returned. The community test adds a
 * handler of its own to serve two pages.
 */
package com.zalririx.sdk.internal.services.transit

import com.sun.net.httpserver.HttpServer
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.zalririx.sdk.internal.adapters.https.adapters.CommunityHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TariffHttpAdapter
import com.zalririx.sdk.internal.utils.jsonConverterFactory
import java.io.IOException
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/** Tariffs listed page by page, and one tariff looked up, from a small tariff server on this machine. */
@RunWith(RobolectricTestRunner::class)
class TransitDataProviderImplTest {
    /**
     * Created per test in startServer, so each test gets a fresh port.
     */
    private lateinit var server: HttpServer
    /**
     * Appended under synchronized(requests) from the server's handler thread.
     */
    private val requests = mutableListOf<String>()
    /**
     * status, body and link are read by the handler for every response; tests change them between
     * calls.
     */
    private var status = 200
    private var body = ""
    /**
     * When set, sent as the Link header; null sends none.
     */
    private var link: String? = null
    /**
     * One entry per dispatcher callback: the result itself, or a string naming the error kind.
     */
    private val results = LinkedBlockingQueue<Any>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            synchronized(requests) { requests += exchange.requestURI.toString() }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            link?.let { exchange.responseHeaders.add("Link", it) }
            // The length is the body's byte count; an empty body gives 0, which HttpServer treats
            // as a chunked body.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        // runCatching keeps teardown quiet if startServer failed before server was set.
        runCatching { server.stop(0) }
    }

    /**
     * Lazy, so the base URL is built only after startServer has bound the port.
     */
    private val provider by lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(jsonConverterFactory())
            .build()
        TransitDataProviderImpl(TariffHttpAdapter(retrofit), CommunityHttpAdapter(retrofit))
    }

    /**
     * Common base for the dispatchers: each outcome lands in results, failure kinds as fixed
     * strings, and subclasses add the provider's specific dispatcher interface.
     */
    private abstract inner class Recording<T> : DispatcherWithAuthedApiCall<T> {
        override fun onResult(result: T) { results.put(result as Any) }
        override fun onAuthError() { results.put("auth error") }
        override fun onNetworkError(exception: IOException) { results.put("network error") }
        override fun onServerError() { results.put("server error") }
        override fun onUnknownError(cause: Exception) { results.put("unknown error") }
    }

    /**
     * Waits up to five seconds and on timeout returns "nothing", so the assertion that follows
     * fails with a readable value.
     */
    private fun next(): Any = results.poll(5, TimeUnit.SECONDS) ?: "nothing"

    @Test
    fun aPageOfTariffsComesWithTheNextPageFromTheLinkHeader() {
        // Two tariffs in the body, matching the page size of two.
        body = """[{"id":"day","name":"Day pass","passMetas":[]},{"id":"week","name":"Week pass","passMetas":[]}]"""
        // The next link points at the page after week, which the provider should turn into
        // nextPage.
        link = "<http://127.0.0.1:${server.address.port}/v2/tariffs?items=2&after=week>;rel=next"

        // Page.first(2) asks for two items with no after cursor, giving the query items=2 checked
        // below.
        provider.getTariffs(Page.first(2), object : Recording<PagedContainer<Tariff>>(), TransitDataProvider.GetTariffsDispatcher {})

        @Suppress("UNCHECKED_CAST")
        val page = next() as PagedContainer<Tariff>
        // single also shows the provider did not follow the next link on its own.
        assertEquals("/v2/tariffs?items=2", requests.single())
        assertEquals(listOf("day" to "Day pass", "week" to "Week pass"), page.items.map { it.tariffId().value() to it.name() })
        // items and after come from the Link header's query: items=2, after=week.
        assertEquals(2, page.nextPage!!.items())
        assertEquals("week", page.nextPage!!.after())
    }

    @Test
    fun aMissingTariffIsNotFoundAndAServerFailureIsAServerError() {
        status = 404
        body = """{"status":404,"code":1,"message":"no such tariff"}"""
        val dispatcher = object : Recording<Tariff>(), TransitDataProvider.GetTariffDispatcher {
            override fun onNotFound() { results.put("not found") }
        }

        provider.getTariff(TariffId.create("gone"), dispatcher)
        // A 404 reaches onNotFound, not onServerError.
        assertEquals("not found", next())
        // Still only one request; the tariff id becomes the last path segment.
        assertEquals("/v2/tariffs/gone", requests.single())

        status = 503
        body = """{"status":503,"code":1,"message":"down"}"""
        provider.getTariff(TariffId.create("day"), dispatcher)
        // A 503 with the same error body shape lands in onServerError.
        assertEquals("server error", next())
    }

    /**
     * Builds one community's JSON with id and name both set to id; displayName is the field the
     * test reads back.
     */
    private fun community(id: String, name: String) = """{"id":"$id","name":"$id","displayName":"$name",
        "mainImage":null,"announcement":null,"description":null,"paymentProvider":null,"communityConfig":null}"""

    @Test
    fun allCommunitiesAreGatheredAcrossPagesBeforeTheyAreReported() {
        body = "[${community("zvv", "ZVV")}]"
        link = "<http://127.0.0.1:${server.address.port}/v1/communities?items=1&after=zvv>;rel=next"
        // HttpServer routes a request to the context with the longest matching path prefix, so
        // this handler takes over /v1/communities while / still serves everything else.
        server.createContext("/v1/communities") { exchange ->
            synchronized(requests) { requests += exchange.requestURI.toString() }
            // The second page is recognised by the after=zvv cursor taken from the first page's
            // Link.
            val last = exchange.requestURI.query?.contains("after=zvv") == true
            val bytes = (if (last) "[${community("bvb", "BVB")}]" else body).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // Only the first page carries a next link, so paging ends after the second page.
            if (!last) exchange.responseHeaders.add("Link", link!!)
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }

        // The dispatcher is expected to fire once, with both pages joined.
        provider.getAllCommunities(object : Recording<List<Community>>(), TransitDataProvider.GetCommunitiesDispatcher {})

        @Suppress("UNCHECKED_CAST")
        val communities = next() as List<Community>
        // Two requests: the first page and the one its Link header pointed at.
        assertEquals(2, requests.size)
        // Order follows the pages: ZVV from the first, BVB from the second.
        assertEquals(listOf("ZVV", "BVB"), communities.map { it.displayName() })
    }
}
