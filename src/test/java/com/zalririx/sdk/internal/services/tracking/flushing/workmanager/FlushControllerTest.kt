package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import androidx.work.WorkManager
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent.LifeCycleState
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import com.zalririx.sdk.internal.services.device.DeviceListener
import com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor
import com.zalririx.sdk.internal.services.tracking.TrackerConfig
import java.lang.reflect.Proxy
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** After a check-out the tracker's events are flushed each time the app comes to the front, until the tracker is done. */
@RunWith(RobolectricTestRunner::class)
class FlushControllerTest {
    private val listeners = mutableListOf<DeviceListener>()
    /**
     * Each scheduleLateFlush call as a pair of tracker id and delay.
     */
    private val flushes = mutableListOf<Pair<TrackerId, Duration>>()
    private val id = TrackerId.create("tracker-1")

    private fun <T> fake(type: Class<T>, answer: (String, Array<out Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args!![0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> answer(method.name, args)
            }
        })

    private val scheduler = fake(FlushWorkScheduler::class.java) { name, args ->
        if (name == "scheduleLateFlush") flushes += (args!![0] as TrackerId) to (args[1] as Duration)
        // Every scheduler call returns a new random UUID.
        UUID.randomUUID()
    }
    private val lifeCycle = fake(LifeCycleDeviceMonitor::class.java) { name, args ->
        when (name) {
            "addListener" -> listeners += args!![0] as DeviceListener
            "removeListener" -> listeners -= args!![0] as DeviceListener
        }
        null
    }
    /**
     * The tracker id and a 30 000 ms check interval; every other property is null.
     */
    private val tracker = fake(TrackerConfig::class.java) { name, _ ->
        when (name) {
            "getTrackerId" -> id
            "getCheckInterval" -> Duration.ofMillis(30_000)
            else -> null
        }
    }

    /**
     * Iterates a copy, so a listener that registers or removes itself while handling the event
     * does not disturb the loop.
     */
    private fun app(state: LifeCycleState) = listeners.toList().forEach {
        it.onEvent(LifeCycleEvent(state, ServerClockTime(TimeSourceType.DEVICE_TIME, Instant.ofEpochMilli(0))))
    }

    @Test
    fun aCheckedOutTrackerIsFlushedWhenTheAppComesBack() {
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        val controller = FlushController(scheduler, WorkManagerHolder(workManager), lifeCycle, tracker)
        controller.markCheckedOut(id)
        // Going to the background schedules nothing.
        app(LifeCycleState.PASSIVATED)
        assertEquals(emptyList<Any>(), flushes)
        app(LifeCycleState.ACTIVATED)
        // Activation after check-out asks for one flush, delayed by the 30 000 ms check interval.
        assertEquals(listOf(id to Duration.ofMillis(30_000)), flushes)

        // the flush was called: later activations no longer flush
        controller.markCalled(id)
        app(LifeCycleState.ACTIVATED)
        // Still two flushes: the first and the one added by this activation.
        assertEquals(2, flushes.size)
        // a closed tracker is flushed after 10 s
        controller.markClosed(id)
        // Closing schedules a further flush for the tracker with a 10 000 ms delay.
        assertEquals(id to Duration.ofMillis(10_000), flushes.last())
    }
}
