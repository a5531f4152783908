/*
 * Runs DefaultTransitWelviRioRepository against a local HTTP server that answers every request
 * with the Thrift arrivals response built by response(). The fields pollingIntervalSecs and
 * delayedTo are read each time a response is built, so a test can change what the next poll
 * returns. The tests observe one line's schedule at one stop and check three things: the mapping
 * into the app's arrival model, that a kept flow picks up newer polls, and how pollOnce derives
 * the next wait from the server's interval. The stop schedule repository is given a remote data
 * source that overrides nothing.
 */
package com.cytadex.data.arrivals.line

import app.arrivals.convert.ArrivalsRequestConfiguration
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.arrivals.line.remote.DefaultTransitWelviRioRemoteDataSource
import com.cytadex.data.arrivals.model.ArrivalStatus
import com.cytadex.data.arrivals.model.ArrivalStopEmbarkation
import com.cytadex.data.arrivals.model.CongestionLevel
import com.cytadex.data.arrivals.stop.DefaultTransitStopScheduleRepository
import com.telmezo.cytadex.protocol.linearrivals.MVArrival
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalStatus2
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsResponse
import com.telmezo.cytadex.protocol.linearrivals.MVCongestionLevel
import com.telmezo.cytadex.protocol.linearrivals.MVCongestionStatusSource
import com.telmezo.cytadex.protocol.linearrivals.MVLineArrivals
import com.telmezo.cytadex.protocol.linearrivals.MVStopCongestionStatus
import com.telmezo.cytadex.protocol.linearrivals.MVStopRealTimeInformation
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remote.TransitStopScheduleRemoteDataSource
import testing.LocalServer
import testing.answerThrift
import testing.clientToThisMachine

/**
 * A line's arrivals at a stop, polled from a stand-in arrivals server on this machine, reach the
 * observer of the repository as the app's arrival model.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultTransitWelviRioRepositoryTest {

    /**
     * Null leaves nextPollingIntervalSecs unset in the response.
     */
    private var pollingIntervalSecs: Short? = 5
    /**
     * Volatile because the server thread reads it while the test thread changes it.
     */
    @Volatile private var delayedTo = 1_120_000L
    private val server = LocalServer.create().apply {
        createContext("/") { exchange ->
            exchange.answerThrift(response())
        }
        start()
    }
    private val client = clientToThisMachine(server)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val repository = DefaultTransitWelviRioRepository(
        scope,
        DefaultTransitWelviRioRemoteDataSource(client),
        DefaultTransitStopScheduleRepository(scope, object : TransitStopScheduleRemoteDataSource {}),
    )
    private val id = TransitWelviRioId(MetroEntityId("5", "101"), MetroEntityId("5", "11"))

    /** Stop 11 of metro 5: line 101 with a delayed real-time arrival and a bare one, and the stop's crowding. */
    private fun response() = MVArrivalsResponse(11, 20_000, listOf(MVLineArrivals(101).apply {
        arrivals = listOf(
            MVArrival(1_000_000L, 77L, 3, 2, 9).apply {
                status = MVArrivalStatus2.DELAYED
                rtEtdUTC = delayedTo
                // The set flag is raised explicitly so that the real-time departure counts as
                // present.
                setRtEtdUTCIsSet(true)
            },
            MVArrival(1_600_000L, 78L, 3, 0, 9),
        )
    }), 5).apply {
        // One crowding report has no platform name and one is for Platform 2; the test expects the
        // first as the stop's level and the second keyed by its name.
        stopRealTimeInfo = MVStopRealTimeInformation(listOf(
            congestion(MVCongestionLevel.HIGH, null),
            congestion(MVCongestionLevel.LOW, "Platform 2"),
        ))
        pollingIntervalSecs?.let {
            nextPollingIntervalSecs = it
            // The set flag is needed besides the value; leaving both unset is how the third
            // pollOnce check sends no interval.
            setNextPollingIntervalSecsIsSet()
        }
    }

    /**
     * Report time and source are fixed; only the level and the platform name vary.
     */
    private fun congestion(level: MVCongestionLevel, platform: String?) = MVStopCongestionStatus().apply {
        reportTimeUtc = 900_000L
        setReportTimeUtcIsSet(true)
        type = level
        source = MVCongestionStatusSource.SENSOR
        platformName = platform
    }

    @After
    fun stop() {
        // Cancelling the scope stops the repository's polling before the client and the server
        // close.
        scope.cancel()
        client.close()
        server.stop(0)
    }

    @Test
    fun polledArrivalsReachTheObserverOfTheLineAtTheStop() = runBlocking {
        val welviRio = withTimeout(20_000) {
            // filterNotNull skips the empty initial value, so the first real poll result is taken.
            repository.observeSchedule(ArrivalsRequestConfiguration(), id).filterNotNull().first()
        }

        assertEquals(id, welviRio.id)
        // Exactly two arrivals are destructured, in response order.
        val (delayed, bare) = welviRio.schedule.arrivals.map { it!! }
        assertEquals(ArrivalStatus.DELAY, delayed.status)
        // The delayed arrival's effective time is its real-time 1_120_000 rather than its
        // scheduled 1_000_000.
        assertEquals(1_120_000L, delayed.getEffectiveTime())
        assertEquals(MetroEntityId("5", "3"), delayed.tripInfo.patternId)
        assertEquals(id.stopId, delayed.tripInfo.stopId)
        assertEquals(ArrivalStopEmbarkation.AVAILABLE_BOTH, delayed.stopEmbarkation)
        assertEquals(ArrivalStatus.UNKNOWN, bare.status)
        // Without real-time data, the effective time falls back to the scheduled 1_600_000.
        assertEquals(1_600_000L, bare.getEffectiveTime())
        assertNull(bare.realTime)
        assertEquals(ArrivalStopEmbarkation.PICKUP_ONLY, bare.stopEmbarkation)
        val stopInformation = welviRio.arrivalStopInformation!!
        assertEquals(CongestionLevel.HIGH, stopInformation.stopCongestion!!.level)
        assertEquals(listOf("Platform 2"), stopInformation.platformCongestionByName.keys.toList())
        assertEquals(CongestionLevel.LOW, stopInformation.platformCongestionByName["Platform 2"]!!.level)
    }

    /** A flow kept while nobody observes it past its 5 s stop timeout, observed again, gets the arrivals polled since. */
    @Test
    fun aKeptFlowObservedAgainGetsTheNewArrivals() = runBlocking {
        val flow = repository.observeSchedule(ArrivalsRequestConfiguration(), id)
        withTimeout(20_000) { flow.filterNotNull().first() }
        // The first collector has finished; waiting 6 s lets the upstream stop with no observer
        // before the server's answer changes.
        delay(6_000)
        delayedTo = 1_180_000L

        // Skips any earlier value still held, so the test waits for a fresh poll that carries the
        // changed time.
        val later = withTimeout(20_000) { flow.filterNotNull().first { it.schedule.arrivals[0]!!.getEffectiveTime() != 1_120_000L } }
        assertEquals(1_180_000L, later.schedule.arrivals[0]!!.getEffectiveTime())
    }

    @Test
    fun theServerCanShortenThePollingIntervalButNotLengthenIt() = runBlocking {
        val conf = ArrivalsRequestConfiguration()
        // The server's 5 s is taken as the wait.
        assertEquals(5.seconds, repository.pollOnce(conf, setOf(id)))
        pollingIntervalSecs = 60
        // A 60 s request from the server yields 20 s, and no interval at all also yields 20 s, so
        // here 20 s is both the default and the upper bound.
        assertEquals(20.seconds, repository.pollOnce(conf, setOf(id)))
        pollingIntervalSecs = null
        assertEquals(20.seconds, repository.pollOnce(conf, setOf(id)))
    }
}
