package com.zalririx.sdk.internal.adapters.https.adapters

import com.sun.net.httpserver.HttpServer
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult
import com.zalririx.sdk.internal.utils.jsonConverterFactory
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit

/**
 * Station lookup against a small stations server on this machine, through the SDK's own JSON
 * setup (jsonConverterFactory) as its Retrofit instances use it.
 */
class StationHttpAdapterTest {
    private lateinit var server: HttpServer
    private val requests = mutableListOf<String>()
    private var status = 200
    private var body = ""

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val headers = exchange.requestHeaders
            requests += "${exchange.requestURI} lon=${headers.getFirst("Longitude")} lat=${headers.getFirst("Latitude")}"
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        runCatching { server.stop(0) }
    }

    private fun searchNearby(flag: AdditionalCommunityFlag) = runBlocking {
        StationHttpAdapter(
            Retrofit.Builder()
                .baseUrl("http://127.0.0.1:${server.address.port}/")
                .addConverterFactory(jsonConverterFactory())
                .build()
        ).searchNearby(GeoJsonPoint.create(8.54, 47.37), flag)
    }

    @Test
    fun nearbyStationsAreLookedUpAtThePositionAndDecodedWithTheirCommunities() {
        body = """[{"id":"8503000","name":"Zurich HB","extra":1,"communities":[{"id":"zvv","name":"zvv",
            "displayName":"ZVV","mainImage":null,"announcement":null,"description":null,
            "paymentProvider":null,"communityConfig":null}]}]"""

        val result = searchNearby(AdditionalCommunityFlag(true))

        assertEquals(listOf("/v3/stations/nearby?userWithCommunities=true lon=8.54 lat=47.37"), requests)
        @Suppress("UNCHECKED_CAST")
        val stations = (result as NetworkResult.ApiResult.Success<List<Station>>).value
        assertEquals("Zurich HB", stations.single().name())
        assertEquals("zvv", stations.single().communities().single().id().value())
    }

    @Test
    fun withoutAnAdditionalCommunityTheFlagIsLeftOutAndAServerErrorIsAFailure() {
        status = 404
        body = """{"status":404,"code":17,"message":"no stations here"}"""

        val result = searchNearby(AdditionalCommunityFlag(false))

        assertEquals(listOf("/v3/stations/nearby lon=8.54 lat=47.37"), requests)
        assertTrue(result is NetworkResult.ApiResult.Failure)
        val error = (result as NetworkResult.ApiResult.Failure).error as ErrorResponseImpl
        assertEquals(ErrorResponseInternal.Kind.NOT_FOUND_ERROR, error.kind)
        assertEquals(17, error.code)
        assertEquals("no stations here", error.message)
    }
}
