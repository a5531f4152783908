/*
 * Runs PassApiImpl.fetchPass for companion c1 against a JsonServer whose lambda turns each request
 * into a method-and-URI line. Each test sets the response body and status before calling. One test
 * lists a generic pass beside an entry of an unknown type and expects only the generic one back.
 * The other answers 401 and expects a Failure of kind AUTH_ERROR carrying the body's message.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.pass.GenericPass
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult
import com.zalririx.sdk.internal.utils.jsonConverterFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import standin.JsonServer

/** A companion's passes listed from a small passes server on this machine. */
class PassApiImplTest {
    /**
     * The line this lambda builds, method and URI, is the form that server.requests is compared in
     * below.
     */
    private val server = JsonServer { exchange ->
        "${exchange.requestMethod} ${exchange.requestURI}"
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * A new Retrofit and adapter are built on each call, so the status and body set earlier in a
     * test apply to that call.
     */
    private fun fetchPasses() = runBlocking {
        PassApiImpl(
            Retrofit.Builder()
                .baseUrl(server.url)
                .addConverterFactory(jsonConverterFactory())
                .build()
        ).fetchPass("c1")
    }

    @Test
    fun passesAreListedAndAPassOfAnUnknownTypeIsDropped() {
        server.body = """[{"type":"generic","id":"p1","tariffId":"t1","classLevel":null,"validFrom":null,
            "validTo":null,"createdAt":null,"metaId":"m1","displayName":"Day pass"},
            {"type":"newKindOfPass","id":"p2"}]"""

        val result = fetchPasses()

        assertEquals(listOf("GET /v1/users/me/companions/c1/passes"), server.requests)
        @Suppress("UNCHECKED_CAST")
        val pass = (result as NetworkResult.ApiResult.Success<List<Pass>>).value.single() as GenericPass
        assertEquals("p1", pass.id())
        assertEquals("Day pass", pass.displayName)
    }

    @Test
    fun anExpiredTokenIsAnAuthorizationFailure() {
        server.status = 401
        server.body = """{"status":401,"code":3,"message":"token expired"}"""

        // The 401 status with code 3 is checked by its kind and message only; the numeric code is
        // not asserted.
        val error = (fetchPasses() as NetworkResult.ApiResult.Failure).error as ErrorResponseImpl

        assertEquals(ErrorResponseInternal.Kind.AUTH_ERROR, error.kind)
        assertEquals("token expired", error.message)
    }
}
