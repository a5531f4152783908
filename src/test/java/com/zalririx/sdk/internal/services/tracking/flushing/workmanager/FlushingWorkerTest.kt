/*
 * Runs the flushing worker's doWork directly against a real events database and an HTTP server on
 * a free local port, then checks what reached the server and what stayed stored. Each test first
 * builds the SDK component pointed at that server, signs in, loads a tracking token and inserts
 * one event for the tracker; the worker then reads that event and posts it. The server records
 * every request as method, URI and body, answers /info with a JSON body and every other path with
 * an empty 200. The two tests differ in the stored event and in the two flags passed to
 * createInputData, and expect the late and the normal batch endpoint respectively.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import androidx.work.ListenableWorker
import com.sun.net.httpserver.HttpServer
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.sqlite.EventsDelightAdapter
import com.zalririx.sdk.internal.dagger.SdkComponentProvider
import com.zalririx.sdk.internal.dagger.StorageModule
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import com.zalririx.sdk.internal.utils.TrackingTokenFileSource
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
 * The late flush as WorkManager runs it: the flushing worker sends a tracker's stored events,
 * through the SDK's component, to a tracking server on this machine and forgets them.
 */
@RunWith(RobolectricTestRunner::class)
class FlushingWorkerTest {
    /**
     * Written on the server's handler thread and read on the test thread, hence a copy-on-write
     * list.
     */
    private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, read back later through server.address.port, and a
     * backlog of 0 means the system default; the server starts while the test instance is built,
     * so it is running before any test body.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI} ${String(exchange.requestBody.readBytes())}"
            // Only /info gets a body; every other path, the event batch posts included, gets an
            // empty 200.
            val bytes = (if (exchange.requestURI.path == "/info") """{"clientCompatibility":null,"time":1700000000000,
                "downloadPageUrl":null,"gtcMetaUrl":null,"ppMetaUrl":null,"wrwMetaUrl":null}""" else "").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // A length of -1 tells HttpServer there is no response body, whereas 0 would mean a
            // chunked body of unknown length.
            exchange.sendResponseHeaders(200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        start()
    }

    @After
    fun stop() {
        // Clearing the component keeps the one built for this test's port from reaching the next
        // test, whose server gets a new port; stop(0) then closes without waiting for open
        // exchanges.
        SdkComponentProvider.clearComponent()
        server.stop(0)
    }

    private val app = RuntimeEnvironment.getApplication()
    private val tracker = TrackerId.create("tracker-1")
    private val time = ServerClockTime(TimeSourceType.SERVER_CLOCK, Instant.ofEpochMilli(1_000))

    /** The signed-in SDK's stored events, with one of the tracker's. */
    private fun events(event: TrackingEvent): EventsDelightAdapter {
        // The component's base URL is this test's server, so every request the SDK makes lands in
        // requests.
        createTestSdkComponent("http://127.0.0.1:${server.address.port}/").dispatchers().setToken(UserAuthorizationToken.create("token-1"))
        // The flush's request is expected to carry this id as its trackingToken query parameter.
        runBlocking { TrackingTokenFileSource(app).loadById("tracking-1") }
        // A separate StorageModule opens the application's events database, so the inserted event
        // is the one the worker is expected to send.
        val storage = StorageModule()
        return EventsDelightAdapter(storage.provideDatabaseAdapter(storage.provideSqlDriver(app))).apply { insertEvent(tracker, event) }
    }

    @Test
    fun aLateFlushSendsTheTrackersStoredEventsAndForgetsThem() {
        val events = events(HeartbeatEvent(TrackingEventSource.APP, time))
        // With false, true here the test expects the late-batch endpoint; the other test passes
        // true, false and expects the normal one.
        val parameters = directWorkerParameters(FlushingWorker.createInputData(tracker, Duration.ofMillis(30_000), false, true))

        // doWork runs on the test thread, and the server records a request before answering it, so
        // the request is in requests by the time doWork returns.
        assertEquals(ListenableWorker.Result.success(), FlushingWorker(app, parameters).doWork())

        // Filtering on /trackers/ leaves out /info and any other call the SDK makes around the
        // flush.
        val sent = requests.filter { it.contains("/trackers/") }
        assertEquals(1, sent.size)
        // The recorded line doubles as the failure message, so a mismatch shows the whole request.
        assertTrue(sent[0], sent[0].startsWith("POST /v2/users/me/trackers/tracker-1/lateEventBatches?trackingToken=tracking-1"))
        // The test expects countEvents to report -1 for the tracker once its only event has been
        // sent.
        assertEquals(-1L, events.countEvents(tracker))
    }

    /** The tracker's flush, which WorkManager runs once a check-in starts it, sends a check-out in its next batch. */
    @Test
    fun aFlushSendsTheTrackersCheckOutInItsEventBatch() {
        val events = events(CheckoutEvent(false, CheckoutReason.USER_ACTION, TrackingEventSource.USER, time))
        val parameters = directWorkerParameters(FlushingWorker.createInputData(tracker, Duration.ofMillis(30_000), true, false))

        assertEquals(ListenableWorker.Result.success(), FlushingWorker(app, parameters).doWork())

        val sent = requests.filter { it.contains("/trackers/") }
        assertEquals(1, sent.size)
        assertTrue(sent[0], sent[0].startsWith("POST /v2/users/me/trackers/tracker-1/eventBatches?trackingToken=tracking-1"))
        // The batch body must hold the stored check-out, its USER source written as "user".
        assertTrue(sent[0], sent[0].contains(""""type":"checkout","source":"user""""))
        assertEquals(-1L, events.countEvents(tracker))
    }
}
