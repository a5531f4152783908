/*
 * Builds HistoricalDataProviderImpl from a JourneyHttpAdapter pointed at a local HttpServer and a
 * JourneyStateManager whose JourneyContext is assembled mostly from proxies. The server answers
 * every request with 404 and a JSON error body. The test watches a tracker's journey and polls the
 * main looper until the listener's onDone fires. It then checks that the watch ended with
 * JOURNEY_WILL_NOT_EXIST after exactly one request to the journey-by-tracker path.
 */
package com.zalririx.sdk.internal.services.history

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.adapters.https.adapters.JourneyHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.PagedQueryAdapter
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.clock.ClockMonitor
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import com.zalririx.sdk.internal.services.compatibility.CompatibilityService
import com.zalririx.sdk.internal.services.connectivity.ConnectivityStatus
import com.zalririx.sdk.internal.services.device.BatteryStateSource
import com.zalririx.sdk.internal.services.device.DeviceCapabilityMonitor
import com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor
import com.zalririx.sdk.internal.services.position.PositionProvider
import com.zalririx.sdk.internal.services.state.JourneyStateHolder
import com.zalririx.sdk.internal.services.state.StationLookupInformer
import com.zalririx.sdk.internal.services.station.StationManager
import com.zalririx.sdk.internal.services.tracking.TrackerService
import com.zalririx.sdk.internal.services.tracking.TrackingService
import com.zalririx.sdk.internal.services.tracking.flushing.FlushListener
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateFactory
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import com.zalririx.sdk.internal.utils.SystemWallClock
import com.zalririx.sdk.internal.utils.jsonConverterFactory
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * Watching for a tracker's journey, as ServiceModule builds the provider: the SDK's journey HTTP
 * adapter against a journeys server on this machine, and the journey state manager of a journey
 * with no current tracker.
 */
@RunWith(RobolectricTestRunner::class)
class HistoricalDataProviderImplTest {
    /**
     * Synchronized because the server's handler thread appends while the test thread reads the
     * list.
     */
    private val requests = java.util.Collections.synchronizedList(mutableListOf<String>())
    /**
     * Created and started as a field, so each test instance gets its own server on a free port,
     * stopped in stopServer.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += exchange.requestURI.path
            val bytes = """{"status":404,"code":50462976,"message":"no journey"}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(404, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    /** Stand-in for the interfaces the journey only registers with or reads a value from. */
    private fun <T> fake(type: Class<T>, answer: (String) -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args!![0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> answer(method.name) ?: if (method.returnType == java.lang.Boolean.TYPE) false else null
            }
        })

    /**
     * Every collaborator here is a proxy except the wall clock, TrackerService,
     * BatteryStateSource, factory, permission checker, informer and holder. The clock proxy
     * reports DEVICE_TIME at the current instant.
     */
    private fun stateManager(): JourneyStateManager {
        val app = RuntimeEnvironment.getApplication()
        val serverClock = fake(SyncService::class.java) { name ->
            if (name == "getTimer") ServerClockTime(TimeSourceType.DEVICE_TIME, Instant.now()) else null
        }
        val journey = JourneyContext(
            SystemWallClock.INSTANCE, TrackerService(fake(TrackingService::class.java), serverClock),
            fake(StationManager::class.java), fake(PositionProvider::class.java), fake(ConnectivityStatus::class.java),
            fake(LifeCycleDeviceMonitor::class.java), BatteryStateSource(app, serverClock),
            fake(DeviceCapabilityMonitor::class.java), fake(ClockMonitor::class.java),
            fake(CompatibilityService::class.java), serverClock, AuthState.Authorized(null)
        )
        // The same holder goes to both StationLookupInformer and JourneyStateManager, so both see
        // one journey state.
        val holder = JourneyStateHolder()
        // The Unconfined scope and the dispatchers proxy, which answers every method with
        // Unconfined, make the manager's coroutines start on the calling thread.
        return JourneyStateManager(
            journey, JourneyStateFactory(), fake(FlushListener::class.java), LocationPermissionChecker(app),
            StationLookupInformer(ZalririxSdkParameters(AppDomain.of("test"), AppName.of("Test"), "http://127.0.0.1/"), holder),
            holder, CoroutineScope(Dispatchers.Unconfined), fake(CoroutineDispatchers::class.java) { Dispatchers.Unconfined }
        )
    }

    @Test
    fun aJourneyTheServerSaysWillNotExistEndsTheWatchAfterOneFetch() {
        // This Retrofit has no authorization interceptor, so the request reaches the server
        // without a token.
        val adapter = JourneyHttpAdapter(
            Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
                .addConverterFactory(jsonConverterFactory()).build()
        )
        // Only the journey adapter is backed by the server; the paged query adapter is a proxy.
        val provider = HistoricalDataProviderImpl(adapter, fake(PagedQueryAdapter::class.java), NonEmptyJourneyFilter(), stateManager())
        val done = mutableListOf<HistoricalDataProvider.Status>()
        provider.watchForJourney(
            TrackerId.create("t-7"), HistoricalDataProvider.JourneyDetailLevel.JOURNEY_DETAILS_AND_PRICE, Duration.ofMillis(20_000),
            object : HistoricalDataProvider.WatchJourneyV3Listener {
                override fun onJourneyDataChanged(journey: JourneyV3) = Unit
                override fun onDone(reason: HistoricalDataProvider.Status) { done += reason }
            })
        // Polls for up to 10 s: the HTTP reply comes on other threads, so the loop alternates
        // draining the main looper and sleeping 10 ms until onDone has run.
        val until = System.currentTimeMillis() + 10_000
        while (done.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The 404 with its error body ends the watch with JOURNEY_WILL_NOT_EXIST, and onDone is
        // called exactly once.
        assertEquals(listOf(HistoricalDataProvider.Status.JOURNEY_WILL_NOT_EXIST), done)
        // One fetch only, with the tracker id placed in the path; no retry follows the 404.
        assertEquals(listOf("/v3/users/me/journeyByTrackerId/t-7"), requests)
    }
}
