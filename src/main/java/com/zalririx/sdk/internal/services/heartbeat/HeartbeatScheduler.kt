/*
 * Emits HeartbeatEvents stamped with the server clock at a fixed interval through a
 * ResettableTimer. start stores the dispatcher and creates the timer only once. Each firing sends
 * an event and re-arms the timer, and stop releases the timer so that a later start builds a new
 * one.
 */
package com.zalririx.sdk.internal.services.heartbeat

import android.content.Context
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.utils.ResettableTimer as TaskScheduler

internal class HeartbeatScheduler(
    private val context: Context,
    private val serverClock: SyncService,
) : HeartbeatController {

    private var heartbeatEventDispatcher: HeartbeatEventDispatcher? = null
    private var heartbeatTimer: TaskScheduler? = null

    companion object {

        private const val TAG = "a"
    }

    override fun start(interval: Duration, heartbeatEventDispatcher: HeartbeatEventDispatcher) {
        this.heartbeatEventDispatcher = heartbeatEventDispatcher
        schedule(interval)
    }

    override fun stop() {
        heartbeatTimer?.release()
        heartbeatTimer = null
    }

    /**
     * A second start while a timer exists keeps the old interval; only the dispatcher is replaced.
     */
    private fun schedule(duration: Duration) {
        if (heartbeatTimer == null) {
            heartbeatTimer = TaskScheduler(context, "StartHeartBeatScheduler") { emitHeartbeat() }.apply {
                setIntervalMillis(duration.toMillis())
                reschedule()
            }
        }
    }

    /**
     * The dispatcher field is read at firing time, so events go to the most recent start's
     * dispatcher. If stop has already cleared the timer, the re-arm step is skipped.
     */
    private fun emitHeartbeat() {
        heartbeatEventDispatcher?.invoke(
            HeartbeatEvent(
                source = TrackingEventSource.APP,
                timestamp = serverClock.getTimer(),
            )
        )

        // Re-arm the timer for the next heartbeat
        heartbeatTimer?.reschedule()
    }
}
