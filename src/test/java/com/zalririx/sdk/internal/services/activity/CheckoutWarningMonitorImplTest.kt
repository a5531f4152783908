/*
 * Drives the checkout warning monitor with activity events and counts the warnings it raises. Its
 * collaborators are reflection proxies: the clock reports the test's current time, the activity
 * monitor records which listeners are registered, and every dispatcher is Unconfined, so event
 * handling finishes inside each onEvent call. feed moves that time to each event's own time before
 * delivering it, so the monitor's clock and the events agree.
 */
package com.zalririx.sdk.internal.services.activity

import com.google.android.gms.location.DetectedActivity
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checkout warning: a user on foot for a while during a journey is reminded to check out. */
@RunWith(RobolectricTestRunner::class)
class CheckoutWarningMonitorImplTest {
    private var now = 0L
    private val listeners = mutableListOf<Any?>()

    /**
     * Builds a proxy of an interface whose equals and hashCode go by identity, so proxies behave
     * in lists and comparisons. Every other call goes to answer with its method name and
     * arguments.
     */
    private fun <T> fake(type: Class<T>, answer: (String, Array<out Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args!![0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> answer(method.name, args)
            }
        })

    private val clock = fake(SyncService::class.java) { name, _ ->
        if (name == "getTimer") ServerClockTime(TimeSourceType.SERVER_CLOCK, Instant.ofEpochMilli(now)) else null
    }
    private val activityMonitor = fake(ActivityMonitor::class.java) { name, args ->
        when (name) {
            "addListener" -> listeners += args!![0]
            "removeListener" -> listeners -= args!![0]
        }
        null
    }
    private val dispatchers = fake(CoroutineDispatchers::class.java) { _, _ -> Dispatchers.Unconfined }

    /**
     * Each event is stamped at the given second and carries the given activity type with
     * confidence 80.
     */
    private fun activity(atSeconds: Long, type: Int) =
        ActivityEvent(TrackingEventSource.APP, ServerClockTime(TimeSourceType.SERVER_CLOCK, Instant.ofEpochMilli(atSeconds * 1000)))
            .apply { setActivity(DetectedActivity(type, 80)) }

    private fun feed(monitor: CheckoutWarningMonitorImpl, type: Int, vararg seconds: Long) = seconds.forEach {
        now = it * 1000
        monitor.onEvent(activity(it, type))
    }

    @Test
    fun walkingLongEnoughRaisesOneWarningPerQuietPeriod() {
        var warnings = 0
        val monitor = CheckoutWarningMonitorImpl(clock, activityMonitor, CoroutineScope(Dispatchers.Unconfined), dispatchers)
        monitor.schedule(Duration.ofMillis(60_000), CheckoutWarningListener { warnings++ })
        assertEquals(listOf<Any?>(monitor), listeners)

        // riding a vehicle: no warning however long it lasts
        feed(monitor, DetectedActivity.IN_VEHICLE, 0, 20, 40, 61)
        assertEquals(0, warnings)
        // on foot for more than a minute, past the quiet period after scheduling
        feed(monitor, DetectedActivity.ON_FOOT, 70, 90, 110, 135, 150)
        // Being on foot from 70 s to 150 s is 80 s, past the 60 s duration given to schedule. Only
        // the count after the whole batch is checked, not which event raised the warning.
        assertEquals(1, warnings)
        // still on foot, but within the quiet period after that warning
        feed(monitor, DetectedActivity.ON_FOOT, 170)
        assertEquals(1, warnings)

        monitor.cancel()
        assertEquals(emptyList<Any?>(), listeners)
    }
}
