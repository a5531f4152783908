/*
 * Starts HeartbeatScheduler with a one-minute interval and fires the scheduled alarm by hand
 * through Robolectric's shadow AlarmManager, twice. Each firing must produce one heartbeat stamped
 * with the SyncService timer and leave a new alarm armed. Stopping the scheduler must leave no
 * alarm pending.
 */
package com.zalririx.sdk.internal.services.heartbeat

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A tracking tracker's heartbeat: one event per alarm, re-armed each time, until stopped. */
@RunWith(RobolectricTestRunner::class)
class HeartbeatSchedulerTest {
    @Test
    fun eachAlarmEmitsAHeartbeatUntilStopped() {
        val app = RuntimeEnvironment.getApplication()
        // The proxy answers getTimer with epoch 3 ms and null for anything else, so every
        // heartbeat timestamp is 3.
        val clock = SyncService::class.java.cast(
            Proxy.newProxyInstance(SyncService::class.java.classLoader, arrayOf(SyncService::class.java)) { _, method, _ ->
                if (method.name == "getTimer") ServerClockTime(TimeSourceType.SERVER_CLOCK, Instant.ofEpochMilli(3)) else null
            }
        )
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val heartbeats = mutableListOf<HeartbeatEvent>()
        val scheduler = HeartbeatScheduler(app, clock)

        scheduler.start(Duration.ofMillis(60_000)) { heartbeats += it }
        repeat(2) {
            // The second pass finds an alarm only if the first firing re-armed it; otherwise the
            // non-null assertions throw.
            alarms.nextScheduledAlarm!!.operation!!.send()
            // The pending intent's delivery runs on the main looper, so idling makes the heartbeat
            // callback run before the next loop pass.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(2, heartbeats.size)
        assertEquals(3L, heartbeats.first().timestamp.toEpochMilli())

        scheduler.stop()
        // stop must cancel the alarm that the second firing re-armed.
        assertNull(alarms.nextScheduledAlarm)
    }
}
