/*
 * Calls StationHttpAdapter.searchNearby for one fixed point against a JsonServer whose lambda
 * records the request URI with the Longitude and Latitude request headers. With the community flag
 * true, the query carries userWithCommunities=true, and a station with one nested community
 * decodes. With the flag false the parameter is left out, and a 404 error body becomes a Failure
 * whose kind, code and message are checked.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult
import com.zalririx.sdk.internal.utils.jsonConverterFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import standin.JsonServer

/**
 * Station lookup against a small stations server on this machine, through the SDK's own JSON
 * setup (jsonConverterFactory) as its Retrofit instances use it.
 */
class StationHttpAdapterTest {
    private val server = JsonServer { exchange ->
        val headers = exchange.requestHeaders
        "${exchange.requestURI} lon=${headers.getFirst("Longitude")} lat=${headers.getFirst("Latitude")}"
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Builds a fresh adapter per call with jsonConverterFactory, so a test's status and body are
     * in place before the request.
     */
    private fun searchNearby(flag: AdditionalCommunityFlag) = runBlocking {
        StationHttpAdapter(
            Retrofit.Builder()
                .baseUrl(server.url)
                .addConverterFactory(jsonConverterFactory())
                .build()
        ).searchNearby(GeoJsonPoint.create(8.54, 47.37), flag)
    }

    @Test
    fun nearbyStationsAreLookedUpAtThePositionAndDecodedWithTheirCommunities() {
        // The station carries an "extra" key, and the test still expects Success, so decoding
        // through jsonConverterFactory must accept it.
        server.body = """[{"id":"8503000","name":"Zurich HB","extra":1,"communities":[{"id":"zvv","name":"zvv",
            "displayName":"ZVV","mainImage":null,"announcement":null,"description":null,
            "paymentProvider":null,"communityConfig":null}]}]"""

        val result = searchNearby(AdditionalCommunityFlag(true))

        assertEquals(listOf("/v3/stations/nearby?userWithCommunities=true lon=8.54 lat=47.37"), server.requests)
        @Suppress("UNCHECKED_CAST")
        val stations = (result as NetworkResult.ApiResult.Success<List<Station>>).value
        assertEquals("Zurich HB", stations.single().name())
        // The community id arrives as a plain string and is read back through id().value().
        assertEquals("zvv", stations.single().communities().single().id().value())
    }

    @Test
    fun withoutAnAdditionalCommunityTheFlagIsLeftOutAndAServerErrorIsAFailure() {
        server.status = 404
        server.body = """{"status":404,"code":17,"message":"no stations here"}"""

        val result = searchNearby(AdditionalCommunityFlag(false))

        assertEquals(listOf("/v3/stations/nearby lon=8.54 lat=47.37"), server.requests)
        assertTrue(result is NetworkResult.ApiResult.Failure)
        val error = (result as NetworkResult.ApiResult.Failure).error as ErrorResponseImpl
        // Given the 404 status, the kind is NOT_FOUND_ERROR, while code 17 and the message are
        // taken from the JSON body.
        assertEquals(ErrorResponseInternal.Kind.NOT_FOUND_ERROR, error.kind)
        assertEquals(17, error.code)
        assertEquals("no stations here", error.message)
    }
}
