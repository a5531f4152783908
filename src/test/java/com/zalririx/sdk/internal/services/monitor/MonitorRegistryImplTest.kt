/*
 * Registers a monitor in MonitorRegistryImpl and routes listeners to it through registerAll. A
 * TrackingIdleTracker's capability updates must reach the DeviceChangeListener only until
 * unregisterAll. A ClockInfoMonitor must turn a time-zone broadcast into a ClockInfoEvent with the
 * new zone, flagged as not from a check-in.
 */
package com.zalririx.sdk.internal.services.monitor

import android.content.Intent
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.domains.events.ClockInfoEvent
import com.zalririx.sdk.internal.services.clock.ClockInfoMonitor
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.SystemTimeZoneProvider
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import com.zalririx.sdk.internal.services.connectivity.ConnectivityMonitor
import com.zalririx.sdk.internal.services.device.DeviceChangeListener
import com.zalririx.sdk.internal.services.device.TrackingIdleTracker
import java.lang.reflect.Proxy
import java.util.EnumSet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A monitor registered as the SDK's service module does reaches the listeners routed to it. */
@RunWith(RobolectricTestRunner::class)
class MonitorRegistryImplTest {
    /**
     * Mutable, because the proxy reads it on every getTimer call, so tests can move time forward.
     */
    private var now = 1_700_000_000_000L
    /**
     * Every method other than getTimer throws, so any other SyncService call fails the test.
     */
    private val serverClock = Proxy.newProxyInstance(
        SyncService::class.java.classLoader, arrayOf(SyncService::class.java)
    ) { _, method, _ ->
        if (method.name == "getTimer") ServerClockTime(TimeSourceType.DEVICE_TIME, Instant.ofEpochMilli(now))
        else throw UnsupportedOperationException(method.name)
    } as SyncService

    @Test
    fun trackingIdleReasonsReachTheRegisteredListenerUntilItIsUnregistered() {
        val tracker = TrackingIdleTracker(serverClock)
        // register returns the registry, so the tracker can be registered and the result kept in
        // one expression.
        val registry = MonitorRegistryImpl().register(tracker)
        val events = mutableListOf<DataEvent>()
        val listener = DeviceChangeListener { events += it }

        registry.registerAll(listener)
        tracker.updateCapabilities(EnumSet.of(TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY))
        assertEquals(1, events.size)
        // The idle reasons are serialized as a JSON array under "reason".
        assertEquals("""{"reason":["LOCATION_SERVICES_WRONG_ACCURACY"]}""", events[0].data.toString())

        registry.unregisterAll(listener)
        now += 5_000
        // The clock is 5 000 ms later, but after unregisterAll this update still adds no event.
        tracker.updateCapabilities(EnumSet.of(TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE))
        assertEquals(1, events.size)
    }

    @Test
    fun aTimeZoneBroadcastReachesTheClockListenerAsANewZoneNotACheckin() {
        val context = RuntimeEnvironment.getApplication()
        val registry = MonitorRegistryImpl().register(ClockInfoMonitor(context, serverClock, SystemTimeZoneProvider()))
        val events = mutableListOf<ClockInfoEvent>()
        // The ConnectivityMonitor lambda collects ClockInfoEvents, and the registry routes it to
        // the clock monitor.
        registry.registerAll(ConnectivityMonitor { events += it })

        // The new zone is read from the "time-zone" extra, and idling the main looper delivers the
        // broadcast.
        context.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "Europe/Zurich"))
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("Europe/Zurich"), events.map { it.timeZone })
        assertEquals(false, events[0].isFromCheckin)
    }
}
