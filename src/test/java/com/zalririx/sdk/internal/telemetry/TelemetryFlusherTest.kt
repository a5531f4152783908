/*
 * Exercises TelemetryFlusher against the SDK's sqlite telemetry store and a Retrofit sender
 * pointed at an in-process HTTP server. Events are inserted into the store and flush runs up to a
 * cutoff instant. The test then checks the request bodies the server recorded and the events left
 * in the store. The response status is a mutable field, so one test can show the sender a
 * rejection and then a server error.
 */
package com.zalririx.sdk.internal.telemetry

import com.sun.net.httpserver.HttpServer
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.adapters.RetrofitTelemetrySender
import com.zalririx.sdk.internal.adapters.sqlite.TelemetryDao
import com.zalririx.sdk.internal.adapters.sqlite.TelemetrySqliteAdapter
import com.zalririx.sdk.internal.dagger.StorageModule
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.utils.jsonConverterFactory
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import outcome.Outcome
import retrofit2.Retrofit

/** Stored telemetry flushed to a small telemetry server on this machine. */
@RunWith(RobolectricTestRunner::class)
class TelemetryFlusherTest {
    private lateinit var server: HttpServer
    private val bodies = mutableListOf<String>()
    /**
     * The status code every request receives; a test changes it before flushing.
     */
    private var status = 200

    /** The SDK's telemetry store: its sqlite database, opened the way its storage module opens it. */
    private val store: TelemetryDao = StorageModule().let {
        TelemetrySqliteAdapter(it.provideDatabaseAdapter(it.provideSqlDriver(RuntimeEnvironment.getApplication())))
    }

    private fun store(event: TelemetryEvent) = runBlocking { store.insertTelemetry(event) }

    /**
     * Read with the largest possible instant, and the tests compare the result with lists of the
     * events that should remain.
     */
    private fun stored() = runBlocking { store.countSince(Instant.ofEpochMilli(Long.MAX_VALUE)) }

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            bodies += "${exchange.requestMethod} ${exchange.requestURI} " + exchange.requestBody.readBytes().decodeToString()
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() {
        // runCatching also covers a server that was never created because startServer failed.
        runCatching { server.stop(0) }
    }

    private fun sender() = RetrofitTelemetrySender(
        Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(jsonConverterFactory())
            .build()
    )

    private fun flush(upTo: Long) = runBlocking {
        TelemetryFlusher(store, sender()).flush(Instant.ofEpochMilli(upTo))
    }

    /**
     * Every event has the same type and data and only its time differs, so list equality on the
     * store compares times.
     */
    private fun event(at: Long) = TelemetryEvent("checkInBegin", Instant.ofEpochMilli(at), mapOf("attempt" to "1"))

    @Test
    fun eventsUpToTheCutoffAreSentInBatchesOfAHundredAndThenRemoved() {
        val day = TimeUnit.DAYS.toMillis(1)
        // This stores 150 events one millisecond apart at day 20, all before the day-25 cutoff,
        // plus one at day 30 after it. That gives two batches, 100 then 50, and only the day-30
        // event stays.
        repeat(150) { store(event(20 * day + it)) }
        store(event(30 * day))

        assertEquals(Outcome.Success(Unit), flush(25 * day))

        assertEquals(2, bodies.size)
        assertTrue(bodies[0], bodies[0].startsWith("POST /v1/mobileTelemetry/events {\"events\":[{\"type\":\"checkInBegin\""))
        // The data map travels as a JSON string inside the event, which is why the quotes are
        // escaped.
        assertTrue(bodies[0], bodies[0].contains("\"data\":\"{\\\"attempt\\\":\\\"1\\\"}\""))
        assertEquals(listOf(event(30 * day)), stored())
    }

    @Test
    fun eventsBeyondAFullBatchThatShareItsLastTimestampAreSentToo() {
        val day = TimeUnit.DAYS.toMillis(1)
        // All 150 events share one time, so the second batch begins at the first batch's last
        // timestamp. The empty store afterwards shows those 50 were not skipped.
        repeat(150) { store(event(20 * day)) }

        assertEquals(Outcome.Success(Unit), flush(25 * day))

        assertEquals(2, bodies.size)
        assertEquals(emptyList<TelemetryEvent>(), stored())
    }

    @Test
    fun aRejectedBatchIsDroppedButAServerErrorKeepsTheEvents() {
        val day = TimeUnit.DAYS.toMillis(1)
        store(event(20 * day))
        // A 400 still ends in Success and removes the event. The 503 below ends in Failure and
        // leaves the day-21 event stored.
        status = 400
        assertEquals(Outcome.Success(Unit), flush(25 * day))
        assertEquals(emptyList<TelemetryEvent>(), stored())

        store(event(21 * day))
        status = 503
        val result = flush(25 * day)

        assertTrue(result.toString(), result is Outcome.Failure)
        assertEquals(listOf(event(21 * day)), stored())
    }

    @Test
    fun eventsSentFromSeveralThreadsAtOnceKeepTheirTimes() {
        val sender = sender()
        // Eight batches of 500 times, each t × 40 days + it × 1001 ms + 1 ms, so both seconds and
        // milliseconds vary. For t = 1 and it = 1 that is 40 days + 1002 ms, or
        // 1970-02-10T00:00:01.002Z.
        val times = (1..8).map { t -> List(500) { TimeUnit.DAYS.toMillis(t * 40L) + it * 1001L + 1 } }
        // runBlocking returns only after every launched send has finished, so all bodies are
        // recorded by then.
        runBlocking(Dispatchers.Default) {
            times.forEach { batch -> launch { sender.sendEvents(batch.map(::event)) } }
        }

        val sent = Regex("\"createdAt\":\"([^\"]+)\"").findAll(bodies.joinToString()).map { it.groupValues[1] }
        // Every createdAt sent must be one of the given times as java.time.Instant prints it. An
        // empty difference shows that no time changed while the batches were sent together.
        assertEquals(emptySet<String>(), sent.toSet() - times.flatten().map { java.time.Instant.ofEpochMilli(it).toString() }.toSet())
    }
}
