/*
 * Connects the Play services activity recognition client to in-process listeners. Adding the first
 * listener registers this object as a receiver for its own action and asks the client for updates
 * every 5 seconds through a broadcast PendingIntent. Removing the last listener, or calling reset,
 * undoes both steps. Each delivered result becomes one ActivityEvent, whose time is the result
 * time plus serverClock.timeout, and that event goes to a snapshot of the listeners. Client
 * failures reach the listeners through onError.
 */
package com.zalririx.sdk.internal.services.activity

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.utils.ActivityPermissionChecker
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import com.zalririx.sdk.internal.services.monitor.MonitorType
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityRecognitionResult

internal class ActivityRecognitionMonitor(
    private val context: Context,
    private val activityRecognitionClient: ActivityRecognitionClient,
    private val serverClock: SyncService,
    private val activityPermissionChecker: ActivityPermissionChecker
) : BroadcastReceiver(), ActivityMonitor {
    /**
     * Guarded by synchronized blocks in add, remove and reset. Its size decides when updates start
     * and stop.
     */
    private val listeners = ArrayList<ActivityListener>()
    override val type = MonitorType.ACTIVITY
    companion object {
        private const val TAG = "c"
        /**
         * The receiver filter and the PendingIntent share this action, so the client's broadcasts
         * reach onReceive.
         */
        private const val intentAction = "com.zalririx.sdk.internal.utils.DETECTED_ACTIVITIES"
    }

    private fun hasPermission(): Boolean {
        return activityPermissionChecker.hasActivityPermission();
    }

    fun stopUpdates() {
        try {
            // Unregistering a receiver that isn't registered throws, so stopUpdates can safely run
            // more than once.
            context.unregisterReceiver(this)
        } catch (e: Exception) {
        }

        // createPendingIntent returns a PendingIntent equal to the one passed in startUpdates
        // (same request code, action and package), which lets the client find the request to
        // remove.
        activityRecognitionClient.removeActivityUpdates(createPendingIntent())
            .addOnSuccessListener {
            }
            .addOnFailureListener {
                notifyError(it)
            }
    }

    fun startUpdates() {
        val myFilter = IntentFilter(intentAction)
        // The receiver is registered before updates are requested, so a broadcast that arrives
        // right after the request has somewhere to go.
        ContextCompat.registerReceiver(context, this, myFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val intervalMillis = 5000L
        activityRecognitionClient.requestActivityUpdates(intervalMillis, createPendingIntent())
            .addOnSuccessListener {
            }
            .addOnFailureListener {
                notifyError(it)
            }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val result = ActivityRecognitionResult.extractResult(intent)
        val rawProbableActivities = result?.probableActivities

        if (result != null && rawProbableActivities != null) {
            val serverTimeMillis = result.time
            // For example, a result time of 1,000,000 ms with a timeout of 2,000 ms gives
            // 1,002,000 ms.
            val instant = Instant.ofEpochMilli(serverTimeMillis).add(serverClock.timeout)

            val monitorEvent = ActivityEvent(
                source = TrackingEventSource.APP,
                timestamp = ServerClockTime(TimeSourceType.OFFSET_SERVER_CLOCK, instant)
            )

            // Every probable activity in the result is written into this single event.
            for (activity in rawProbableActivities) {
                monitorEvent.setActivity(activity)
            }

            // Listeners are called on a copy, so one may add or remove itself inside onEvent
            // without breaking the iteration.
            val iterator = ArrayList(listeners).iterator()
            while (iterator.hasNext()) {
                iterator.next().onEvent(monitorEvent)
            }
        }
    }

    override fun removeListener(activityListener: ActivityListener) {
        synchronized(listeners) {
            if (listeners.size > 0) {
                listeners.remove(activityListener)
                // Updates stop only when a removal empties the list. Removing a listener that is
                // not present leaves other listeners running.
                if (listeners.isEmpty()) {
                    stopUpdates()
                }
            }
        }
    }

    fun createPendingIntent(): PendingIntent {
        val intent = Intent(intentAction)
        intent.setPackage(context.packageName)
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call.
        // FLAG_MUTABLE lets the client add the result extras that extractResult reads.
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
        )
    }

    override fun addListener(activityListener: ActivityListener) {
        // Without activity permission the listener is dropped silently and never gets events or
        // errors.
        if (!hasPermission()) return

        synchronized(listeners) {
            if (!listeners.contains(activityListener)) {
                listeners.add(activityListener)
                // Only the change from zero listeners to one starts updates, and a duplicate
                // listener is ignored.
                if (listeners.size == 1) {
                    startUpdates()
                }
            }
        }
    }

    override fun reset() {
        synchronized(listeners) {
            listeners.clear()
        }

        // addListener never starts updates without permission, so stopping is attempted only when
        // permission is held.
        if (hasPermission()) {
            stopUpdates()
        }
    }

    fun notifyError(e: Exception) {
        // Like onReceive, this notifies a copy of the list, taken outside the lock.
        val iterator = ArrayList(listeners).iterator()
        while (iterator.hasNext()) {
            iterator.next().onError(e)
        }
    }
}
