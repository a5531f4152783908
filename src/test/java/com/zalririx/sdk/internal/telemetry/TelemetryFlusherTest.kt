package com.zalririx.sdk.internal.telemetry

import com.sun.net.httpserver.HttpServer
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.adapters.RetrofitTelemetrySender
import com.zalririx.sdk.internal.adapters.sqlite.TelemetryDao
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.utils.jsonConverterFactory
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import outcome.Outcome
import retrofit2.Retrofit

/** Stored telemetry flushed to a small telemetry server on this machine. */
class TelemetryFlusherTest {
    private lateinit var server: HttpServer
    private val bodies = mutableListOf<String>()
    private var status = 200

    /** The events the SDK's store holds, oldest first; the sqlite store keeps them the same way. */
    private val stored = mutableListOf<TelemetryEvent>()

    private val store = object : TelemetryDao {
        override suspend fun insertTelemetry(telemetry: TelemetryEvent) {
            stored.add(telemetry)
        }

        override suspend fun findSince(since: Instant) {
            stored.removeAll { !it.createdAt.isAfter(since) }
        }

        override suspend fun countSince(since: Instant): List<TelemetryEvent> =
            stored.filter { !it.createdAt.isAfter(since) }.take(100)
    }

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            bodies += "${exchange.requestMethod} ${exchange.requestURI} " + exchange.requestBody.readBytes().decodeToString()
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() {
        runCatching { server.stop(0) }
    }

    private fun flush(upTo: Long) = runBlocking {
        val retrofit = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(jsonConverterFactory())
            .build()
        TelemetryFlusher(store, RetrofitTelemetrySender(retrofit)).flush(Instant.ofEpochMilli(upTo))
    }

    private fun event(at: Long) = TelemetryEvent("checkInBegin", Instant.ofEpochMilli(at), mapOf("attempt" to "1"))

    @Test
    fun eventsUpToTheCutoffAreSentInBatchesOfAHundredAndThenRemoved() {
        val day = TimeUnit.DAYS.toMillis(1)
        repeat(150) { stored += event(20 * day + it) }
        stored += event(30 * day)

        assertEquals(Outcome.Success(Unit), flush(25 * day))

        assertEquals(2, bodies.size)
        assertTrue(bodies[0], bodies[0].startsWith("POST /v1/mobileTelemetry/events {\"events\":[{\"type\":\"checkInBegin\""))
        assertTrue(bodies[0], bodies[0].contains("\"data\":\"{\\\"attempt\\\":\\\"1\\\"}\""))
        assertEquals(listOf(event(30 * day)), stored)
    }

    @Test
    fun aRejectedBatchIsDroppedButAServerErrorKeepsTheEvents() {
        val day = TimeUnit.DAYS.toMillis(1)
        stored += event(20 * day)
        status = 400
        assertEquals(Outcome.Success(Unit), flush(25 * day))
        assertEquals(emptyList<TelemetryEvent>(), stored)

        stored += event(21 * day)
        status = 503
        val result = flush(25 * day)

        assertTrue(result.toString(), result is Outcome.Failure)
        assertEquals(listOf(event(21 * day)), stored)
    }
}
