package com.cytadex.data.arrivals.bicyclestop

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.arrivals.bicyclestop.remote.DefaultBicycleStopRealTimeInfoRemoteDataSource
import com.telmezo.cytadex.protocol.externalservices.MVRentalBikesRTRequest
import com.telmezo.cytadex.protocol.externalservices.MVRentalBikesRTResponse
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.answerThrift
import testing.clientToThisMachine

/**
 * The counts of rental bike stops, polled from a stand-in app server on this machine (one message
 * per stop in the answer), reach the observers of those stops.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultBicycleStopRealTimeInfoRepositoryTest {

    /** The stop ids of each request the stand-in server read, in order. */
    private val requested = CopyOnWriteArrayList<List<Int>>()
    private val server = LocalServer.create().apply {
        createContext("/") { exchange ->
            val request = MVRentalBikesRTRequest()
            request.read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody)))
            requested += request.rentalBikeStopIds
            // Every asked stop, and one nobody asked for.
            exchange.answerThrift(*(request.rentalBikeStopIds + 99).map { stopId ->
                MVRentalBikesRTResponse(5, stopId, stopId % 10, 20 - stopId % 10)
            }.toTypedArray())
        }
        start()
    }
    private val client = clientToThisMachine(server)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val repository = DefaultBicycleStopRealTimeInfoRepository(scope, DefaultBicycleStopRealTimeInfoRemoteDataSource(client))

    @After
    fun stop() {
        scope.cancel()
        client.close()
        server.stop(0)
    }

    @Test
    fun eachObservedStopGetsItsOwnCountsFromOnePollOfAllObservedStops() = runBlocking {
        val first = MetroEntityId("5", "31")
        val second = MetroEntityId("5", "47")

        val firstInfo = withTimeout(20_000) {
            repository.getBicycleStopRealTimeInfoStream(first).filterNotNull().first()
        }
        assertEquals(BicycleStopRealTimeInfo(first, 1, 19), firstInfo)
        assertEquals(listOf(31), requested.first())

        // Observing a second stop while the first is still observed restarts the poll over both.
        val stillObserved = scope.launch { repository.getBicycleStopRealTimeInfoStream(first).collect {} }
        val secondInfo = withTimeout(20_000) {
            repository.getBicycleStopRealTimeInfoStream(second).filterNotNull().first()
        }
        stillObserved.cancel()
        assertEquals(BicycleStopRealTimeInfo(second, 7, 13), secondInfo)
        assertTrue(requested.any { it.toSet() == setOf(31, 47) })
    }
}
