/*
 * Starts an HttpServer on a free loopback port and drives CompanionHttpAdapter against it through
 * Retrofit. The server answers the companions list path with a JSON array of three entries of
 * different types, and any other path with a 404 error body. The list call must return a set
 * holding only the dog and the human. The single-companion call must fail with the error's code,
 * and the request log must show both paths in the order they were called.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.sun.net.httpserver.HttpServer
import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.services.companion.data.CompanionData
import com.zalririx.sdk.internal.utils.jsonConverterFactory
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import outcome.Outcome
import retrofit2.Retrofit

/** The user's companions listed from a small companions server on this machine. */
class CompanionHttpAdapterTest {
    private val requests = mutableListOf<String>()
    /**
     * Port 0 lets the OS choose a free port, and the adapter reads the real port back from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI}"
            // Only this exact path gets the list, so "/v1/users/me/companions/x" falls through to
            // the 404 error body.
            val list = exchange.requestURI.path == "/v1/users/me/companions"
            val bytes = (if (list) {
                """[{"type":"dog","id":"d1","displayName":"Rex"},{"type":"robot","id":"r1"},
                   {"type":"human","id":"h1","displayName":"Anna","firstName":"Anna","lastName":"M"}]"""
            } else """{"status":404,"code":17,"message":"no such companion"}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The status follows the same path check, so the error body always goes out with 404
            // and the list with 200.
            exchange.sendResponseHeaders(if (list) 200 else 404, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val adapter = CompanionHttpAdapter(
        Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/").addConverterFactory(jsonConverterFactory()).build(),
        CompanionData(),
    )

    /**
     * Stopping with a delay of 0 closes the server at once when each test ends.
     */
    @After
    fun stopServer() = server.stop(0)

    @Test
    fun companionsOfKnownKindsAreListedAndAMissingOneIsAFailure() = runBlocking {
        assertEquals(
            Outcome.Success(setOf(Companion.Dog("d1", "Rex", emptyList()), Companion.Human("h1", "Anna", "Anna", "M", null, emptyList()))),
            adapter.fetchCompanions()
        )
        val missing = adapter.fetchCompanion("x")
        // Code 17 comes from the JSON error body and not from the HTTP status, so the failure
        // carries the parsed body.
        assertTrue(missing is Outcome.Failure && (missing.error as ErrorResponseImpl).code == 17)
        assertEquals(listOf("GET /v1/users/me/companions", "GET /v1/users/me/companions/x"), requests)
    }
}
