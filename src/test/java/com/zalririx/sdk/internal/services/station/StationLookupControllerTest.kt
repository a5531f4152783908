/*
 * Runs station lookup end to end against a JDK HttpServer on a local port that serves one nearby
 * station. Position and beacon stores share a real StationHttpAdapter and hand results to
 * StationLookupController, which reports state-machine events to a list and station changes to a
 * listener. The position provider is a proxy that only remembers the accuracy listener the store
 * registers, so the test can push a fix into it by hand. The test then checks the station found,
 * the check-in source resolved for it, and how everything is released when lookup is turned off.
 */
package com.zalririx.sdk.internal.services.station

import android.location.Location
import com.sun.net.httpserver.HttpServer
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InternalSdkException
import com.zalririx.sdk.internal.adapters.https.adapters.StationHttpAdapter
import com.zalririx.sdk.internal.domains.CheckInStationSource
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import com.zalririx.sdk.internal.services.device.PowerSource
import com.zalririx.sdk.internal.services.position.LocationVerifier
import com.zalririx.sdk.internal.services.position.PositionProvider
import com.zalririx.sdk.internal.services.position.PositioningAccuracyProvider
import com.zalririx.sdk.internal.services.state.JourneyStateHolder
import com.zalririx.sdk.internal.services.state.StationLookupInformer
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent
import com.zalririx.sdk.internal.utils.Clock
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import com.zalririx.sdk.internal.utils.jsonConverterFactory
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/** Station lookup: a position fix finds the nearby stations the journey starts from, against a local stations server. */
@RunWith(RobolectricTestRunner::class)
class StationLookupControllerTest {
    /**
     * Port 0 lets the system choose a free port, which the Retrofit base URL reads back from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val nearby = exchange.requestURI.path == "/v3/stations/nearby"
            // Only /v3/stations/nearby answers 200 with one station; every other path gets 404
            // with an empty JSON object.
            val bytes = (if (nearby) """[{"id":"8503000","name":"Zurich HB","communities":[]}]""" else "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length given is the exact byte count of the body written below.
            exchange.sendResponseHeaders(if (nearby) 200 else 404, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun <T> fake(type: Class<T>, answer: (String, Array<out Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args!![0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> answer(method.name, args)
            }
        })

    @Test
    fun aPositionFixFindsTheNearbyStationsUntilLookupIsTurnedOff() {
        val adapter = StationHttpAdapter(
            Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/").addConverterFactory(jsonConverterFactory()).build()
        )
        // Set when the position store adds its accuracy listener and cleared when it removes it;
        // the final assertions rely on this.
        var accuracyListener: PositioningAccuracyProvider? = null
        val positions = fake(PositionProvider::class.java) { name, args ->
            if (name == "addAccuracyListener") accuracyListener = args!![0] as PositioningAccuracyProvider
            if (name == "removeAccuracyListener") accuracyListener = null
            null
        }
        // A fixed time of 1_700_000_000_000 ms, so the resolved check-in source can be compared
        // with clock.now().
        val clock = Clock { Instant.ofEpochMilli(1_700_000_000_000L) }
        // Reports true on every call.
        val foreground = PowerSource { true }
        // Unconfined runs launched coroutines on the calling thread until their first suspension.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val dispatchers = fake(CoroutineDispatchers::class.java) { _, _ -> Dispatchers.Unconfined }
        val positionStore = PositionStationStore(positions, adapter, foreground, clock, scope)
        val beaconStore = BeaconStationStore(MutableSharedFlow(), adapter, foreground, clock, scope, dispatchers)
        val informer = StationLookupInformer(
            ZalririxSdkParameters(AppDomain.of("test"), AppName.of("Test"), "http://127.0.0.1:${server.address.port}/"), JourneyStateHolder()
        )
        val stateEvents = mutableListOf<StateMachineEvent>()
        val controller = StationLookupController(positionStore, beaconStore, informer, clock) { stateEvents += it }
        // Both stores report to the controller, so it must be set as their callback before the
        // first listener is added.
        positionStore.setStrategiesCallback(controller)
        beaconStore.setStrategiesCallback(controller)
        val found = mutableListOf<TimedStations>()
        controller.addListener(object : StationListener {
            override fun onStationChanged(stationEvent: TimedStations) { found += stationEvent }
            override fun onError(ex: InternalSdkException) = throw ex
        })

        // the first listener starts the lookup (quick-start lookup is on by default), nothing known yet
        assertEquals(StateMachineEvent.StationsUpdatedEvent(StationLookupState.Absent), stateEvents.last())
        val location = Location("gps").apply { latitude = 47.37; longitude = 8.54; accuracy = 5f }
        val fix = PositionEvent.ofGpsProvider(location, ServerClockTime(TimeSourceType.DEVICE_TIME, clock.now()), LocationVerifier())
        // Pushes the fix through the store's own listener, which starts the HTTP lookup.
        accuracyListener!!.onEvent(fix)
        // The HTTP reply may come back on another thread, so the test polls every 20 ms for up to
        // 5 s.
        val deadline = System.currentTimeMillis() + 5_000
        while (found.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // single() also requires that exactly one station change was reported.
        assertEquals(listOf("Zurich HB"), found.single().stations.map { it.name() })
        val station = found.single().stations.single()
        assertTrue(stateEvents.last().let { it is StateMachineEvent.StationsUpdatedEvent && it.stationsResult is StationLookupState.Found })
        // the station the user checks in at resolves to the fix that found it
        assertEquals(CheckInStationSource.Position(clock.now(), fix.position, 5f), controller.resolveSource(station))

        // Turning lookup off returns null, emits Disabled, removes the accuracy listener, and
        // makes the station unknown to resolveSource.
        assertEquals(null, controller.checkLookup(false))
        assertEquals(StateMachineEvent.StationsUpdatedEvent(StationLookupState.Disabled), stateEvents.last())
        assertEquals(null, accuracyListener)
        assertEquals(null, controller.resolveSource(station))
    }
}
