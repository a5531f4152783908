/*
 * Sets up a Robolectric context, the SDK database from StorageModule, and a per-test HttpServer
 * that logs each request's method, URI and body. The server answers /info with a fixed server time
 * and every other path with the mutable status and body. One test stores two heartbeats and sends
 * them through TrackingAdapterImpl with a saved tracking token. It then switches the server to 409
 * and checks the error's code and status. The other test checks that ServerClockImpl reports
 * device time until reset() syncs it from /info, and from then on runs from the server's time.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.sun.net.httpserver.HttpServer
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult
import com.zalririx.sdk.internal.adapters.sqlite.EventsDelightAdapter
import com.zalririx.sdk.internal.adapters.sqlite.TelemetrySqliteAdapter
import com.zalririx.sdk.internal.dagger.StorageModule
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent
import com.zalririx.sdk.internal.services.clock.ServerClockImpl
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import com.zalririx.sdk.internal.telemetry.TelemetryFlusher
import com.zalririx.sdk.internal.utils.TrackingTokenFileSource
import com.zalririx.sdk.internal.utils.jsonConverterFactory
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * A tracker's stored events sent to a small tracking server on this machine with the tracking token,
 * and the server clock synced from its info endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingAdapterImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val storage = StorageModule()
    /**
     * The event store and the adapter's telemetry flusher are built on this one database.
     */
    private val database = storage.provideDatabaseAdapter(storage.provideSqlDriver(context))
    private val events = EventsDelightAdapter(database)
    private lateinit var server: HttpServer
    private val requests = mutableListOf<String>()
    /**
     * The handler reads status and body on every request, so a test can change them between calls
     * to alter only the next response.
     */
    private var status = 200
    private var body = ""

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            synchronized(requests) {
                requests += "${exchange.requestMethod} ${exchange.requestURI} " + exchange.requestBody.readBytes().decodeToString()
            }
            val bytes = (if (exchange.requestURI.path == "/info") """{"clientCompatibility":null,"time":1700000000000,
                "downloadPageUrl":null,"gtcMetaUrl":null,"ppMetaUrl":null,"wrwMetaUrl":null}""" else body).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // With body left empty, -1 tells HttpServer there is no response body, so the first
            // send gets a bare 200, which the test expects as Success(Unit).
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            // close ends the exchange, which matters when no body stream was opened because bytes
            // was empty.
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() {
        // runCatching keeps an exception from stop from replacing the test's own outcome.
        runCatching { server.stop(0) }
    }

    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(jsonConverterFactory())
            .build()
    }

    /**
     * Lazy for the same port reason. The adapter and the clock test share this one
     * ServerClockImpl, whose InfoHttpAdapter reaches /info through the same Retrofit.
     */
    private val serverClock by lazy {
        val parameters = ZalririxSdkParameters(AppDomain.of("test"), AppName.of("Test"), "http://127.0.0.1:${server.address.port}/")
        ServerClockImpl(InfoHttpAdapter(context, retrofit, parameters))
    }

    private val adapter by lazy {
        TrackingAdapterImpl(
            retrofit,
            serverClock,
            TrackingTokenFileSource(context),
            TelemetryFlusher(TelemetrySqliteAdapter(database), RetrofitTelemetrySender(retrofit)),
        )
    }

    /**
     * Each heartbeat is stamped as a server-clock time at the given epoch milliseconds.
     */
    private fun heartbeat(at: Long) =
        HeartbeatEvent(TrackingEventSource.APP, ServerClockTime(TimeSourceType.SERVER_CLOCK, Instant.ofEpochMilli(at)))

    @Test
    fun aStoredBatchIsSentWithTheTrackingTokenAndARejectionCarriesTheServerCode() {
        val tracker = TrackerId.create("tracker-1")
        // Loading token-1 before the send means the adapter's own TrackingTokenFileSource on the
        // same context yields it, as the trackingToken query parameter checked below shows.
        runBlocking { TrackingTokenFileSource(context).loadById("token-1") }
        events.insertEvent(tracker, heartbeat(1_000))
        events.insertEvent(tracker, heartbeat(2_000))

        // A batch limit of 100 takes both stored events in one request.
        assertEquals(ApiResult.Success(Unit), adapter.fetchTrackerStatuses(tracker, events.getEventBatch(tracker, 100).events))

        val sent = requests.single()
        // The logged line ends with the request body, which starts as a JSON array right after the
        // URI.
        assertTrue(sent, sent.startsWith("POST /v2/users/me/trackers/tracker-1/eventBatches?trackingToken=token-1 ["))
        // Two "timestamp" keys in the logged body show that both events were serialized into the
        // one request.
        assertEquals(2, Regex("\"timestamp\"").findAll(sent).count())

        // a tracker the server no longer has: the error code that the flusher reads
        status = 409
        body = """{"status":409,"code":67207169,"message":"tracker not active"}"""
        // updateTrackerStatuses posts to lateEventBatches, while fetchTrackerStatuses posted to
        // eventBatches.
        val rejected = adapter.updateTrackerStatuses(tracker, events.getEventBatch(tracker, 100).events)

        assertTrue(requests.last(), requests.last().startsWith("POST /v2/users/me/trackers/tracker-1/lateEventBatches"))
        val error = (rejected as ApiResult.Failure).error as ErrorResponseImpl
        // The code comes from the 409 body, not from the HTTP status, which is checked separately.
        assertEquals(67207169, error.code)
        assertEquals(409, error.status)
    }

    @Test
    fun theServerClockRunsFromTheServersTimeOnceSyncedAndUntilThenUsesTheDevice() {
        // Before any sync the clock is not running, uses device time, and counts even the current
        // instant as expired.
        assertFalse(serverClock.isRunning())
        assertEquals(TimeSourceType.DEVICE_TIME, serverClock.timer.source)
        assertTrue(serverClock.isExpired(Instant.now()))

        // The sync finishes off this thread, so the loop polls isRunning every 20 ms for up to 5
        // seconds.
        serverClock.reset()
        val deadline = System.currentTimeMillis() + 5_000
        while (!serverClock.isRunning() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val timer = serverClock.timer
        assertEquals(TimeSourceType.SERVER_CLOCK, timer.source)
        // The synced time is 1700000000000 plus the time elapsed since the sync, so it must land
        // within 5000 ms above that value.
        assertTrue(timer.time.toEpochMilli() - 1_700_000_000_000L in 0..5_000)
        assertFalse(serverClock.isExpired(Instant.ofEpochMilli(1_700_000_000_000L)))
        // An instant equal to the server's time is not expired, while one 60000 ms earlier is.
        assertTrue(serverClock.isExpired(Instant.ofEpochMilli(1_700_000_000_000L - 60_000)))
    }
}
