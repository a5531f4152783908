package com.zalririx.sdk.internal.adapters.https.adapters

import com.sun.net.httpserver.HttpServer
import com.zalririx.sdk.api.domains.pass.GenericPass
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult
import com.zalririx.sdk.internal.utils.jsonConverterFactory
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit

/** A companion's passes listed from a small passes server on this machine. */
class PassApiImplTest {
    private lateinit var server: HttpServer
    private val requests = mutableListOf<String>()
    private var status = 200
    private var body = ""

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI}"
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

    private fun fetchPasses() = runBlocking {
        PassApiImpl(
            Retrofit.Builder()
                .baseUrl("http://127.0.0.1:${server.address.port}/")
                .addConverterFactory(jsonConverterFactory())
                .build()
        ).fetchPass("c1")
    }

    @Test
    fun passesAreListedAndAPassOfAnUnknownTypeIsDropped() {
        body = """[{"type":"generic","id":"p1","tariffId":"t1","classLevel":null,"validFrom":null,
            "validTo":null,"createdAt":null,"metaId":"m1","displayName":"Day pass"},
            {"type":"newKindOfPass","id":"p2"}]"""

        val result = fetchPasses()

        assertEquals(listOf("GET /v1/users/me/companions/c1/passes"), requests)
        @Suppress("UNCHECKED_CAST")
        val pass = (result as NetworkResult.ApiResult.Success<List<Pass>>).value.single() as GenericPass
        assertEquals("p1", pass.id())
        assertEquals("Day pass", pass.displayName)
    }

    @Test
    fun anExpiredTokenIsAnAuthorizationFailure() {
        status = 401
        body = """{"status":401,"code":3,"message":"token expired"}"""

        val error = (fetchPasses() as NetworkResult.ApiResult.Failure).error as ErrorResponseImpl

        assertEquals(ErrorResponseInternal.Kind.AUTH_ERROR, error.kind)
        assertEquals("token expired", error.message)
    }
}
