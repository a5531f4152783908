/*
 * Runs TelemetryWorker directly against a test SDK component whose base URL is an in-process HTTP
 * server that answers every request with 200. An event is recorded through the component's
 * telemetry recorder, and the worker then flushes up to a later instant. The test checks that
 * exactly one events request carried the user's token and that event.
 */
package com.zalririx.sdk.internal.telemetry

import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.sun.net.httpserver.HttpServer
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.internal.dagger.SdkComponentProvider
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.createTestSdkComponent
import testing.directWorkerParameters

/**
 * The telemetry job as WorkManager runs it: the worker flushes what the SDK recorded, through the
 * SDK's component, to a telemetry server on this machine, with the user's token.
 */
@RunWith(RobolectricTestRunner::class)
class TelemetryWorkerTest {
    /**
     * Synchronized because the server's handler thread appends while the test thread reads.
     */
    private val requests = java.util.Collections.synchronizedList(mutableListOf<String>())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Each entry is the method, URI, raw Authorization header and body, so a single startsWith
        // can check both the token and the start of the body.
        createContext("/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestHeaders.getFirst("Authorization")} " +
                exchange.requestBody.readBytes().decodeToString()
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun stop() {
        // Clearing the component stops the one built here from reaching later tests.
        SdkComponentProvider.clearComponent()
        server.stop(0)
    }

    @Test
    fun recordedTelemetryIsSentByTheWorker() {
        val app = RuntimeEnvironment.getApplication()
        val component = createTestSdkComponent("http://127.0.0.1:${server.address.port}/")
        component.dispatchers().setToken(UserAuthorizationToken.create("token-1"))
        runBlocking {
            component.telemetryRecorder().submitEvents(TelemetryEvent("checkInBegin", Instant.ofEpochMilli(1_000), mapOf("attempt" to "1")))
        }
        // upTo 2,000 ms lies after the event recorded at 1,000 ms, so the worker's flush includes
        // it.
        val parameters = directWorkerParameters(workDataOf("upTo" to 2_000L))

        assertEquals(ListenableWorker.Result.success(), runBlocking { TelemetryWorker(app, parameters).doWork() })

        // The server's thread may still add other requests: read a copy taken under the list's lock.
        val all = synchronized(requests) { requests.toList() }
        // Other requests may reach the server too, but only posts to the events path count, and
        // exactly one is expected.
        val sent = all.filter { it.startsWith("POST /v1/mobileTelemetry/events ") }
        assertEquals(all.toString(), 1, sent.size)
        assertTrue(sent[0], sent[0].startsWith("POST /v1/mobileTelemetry/events token-1 {\"events\":[{\"type\":\"checkInBegin\""))
    }
}
