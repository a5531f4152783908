/*
 * Turns system clock and time-zone broadcasts into ClockInfoEvent objects and hands them to every
 * registered listener. Each event is stamped with the time from the injected SyncService. When the
 * broadcast carries no zone, the zone name comes from the ClockSource2. The receiver is registered
 * with the Context when the first listener is added, and unregistered when the set empties or on
 * reset, so broadcasts arrive only while someone listens. sync() builds the same kind of event on
 * demand and marks it as coming from a check-in.
 */
package com.zalririx.sdk.internal.services.clock

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.ClockInfoEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.connectivity.ConnectivityMonitor
import com.zalririx.sdk.internal.services.monitor.MonitorType
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

internal class ClockInfoMonitor(private val context: Context, private val serverClock: SyncService, private val timezoneProvider: ClockSource2)
    : BroadcastReceiver(), ClockMonitor {
    override val type= MonitorType.CLOCK_INFO
    /**
     * The set is synchronized so that adds and removes from different threads don't corrupt it,
     * and a listener added twice is kept once.
     */
    private val listeners = Collections.synchronizedSet(HashSet<ConnectivityMonitor>())

    companion object {
        private val TAG = "c"
    }


    override fun sync() {
        val clockInfoEvent = ClockInfoEvent(
            isFromCheckin = true,
            timeZone = timezoneProvider.getSourceName(),
            source = TrackingEventSource.SYSTEM,
            timestamp = serverClock.getTimer()
        )

        // Copying the set first means a listener that adds or removes listeners from inside
        // onEvent does not disturb this loop.
        val toNotifySnapshot = ArrayList(listeners)
        for (listener in toNotifySnapshot) {
            listener.onEvent(clockInfoEvent)
        }


    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_TIMEZONE_CHANGED -> {
                // For this broadcast the new zone ID is read from the intent extra rather than
                // from the provider.
                val timezoneId = intent.getStringExtra("time-zone")

                val clockInfoEvent = ClockInfoEvent.Companion.ofTimeZoneChanged(
                    timeZoneId = timezoneId!!,
                    timeSource = TrackingEventSource.SYSTEM,
                    timer = serverClock.getTimer()
                )
                val toNotifySnapshot = ArrayList(listeners)
                for (listener in toNotifySnapshot) {
                    listener.onEvent(clockInfoEvent)
                }
            }

            Intent.ACTION_TIME_CHANGED -> {
                val clockInfoEvent = ClockInfoEvent.Companion.ofTimeAdjustedManually(
                    timeZoneId = timezoneProvider.getSourceName(),
                    timeSource = TrackingEventSource.SYSTEM,
                    timer = serverClock.getTimer()
                )
                val toNotifySnapshot = ArrayList(listeners)
                for (listener in toNotifySnapshot) {
                    listener.onEvent(clockInfoEvent)
                }
            }
        }
    }



    override fun toString(): String {
        return "ClockInfoMonitor"
    }

    override fun addListener(listener: ConnectivityMonitor) {
        synchronized(listeners) {
            listeners.add(listener)
            if (listeners.size==1) {
                // Registration happens only when the set grows to one listener, so later listeners
                // share the same registration.
                context.registerReceiver(this, IntentFilter(Intent.ACTION_TIME_CHANGED))
                context.registerReceiver(this, IntentFilter(Intent.ACTION_TIMEZONE_CHANGED))
            }
        }
    }

    override fun removeListener(listener: ConnectivityMonitor) {
        listeners.size
        synchronized(listeners) {
            listeners.remove(listener)

            if (listeners.isEmpty()) {
                try {
                    // One unregisterReceiver call drops both filters registered in addListener. It
                    // throws IllegalArgumentException when the receiver is not registered, and
                    // that exception is swallowed here.
                    context.unregisterReceiver(this)
                } catch (e: IllegalArgumentException) {
                    // ignore already unregistered
                }
            }
        }
    }
    override fun reset() {
        synchronized(listeners) {
            // The set is cleared under the lock and the receiver is unregistered outside it. A
            // later addListener registers again, because the set is empty once more.
            listeners.clear()
        }
        try {
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            // ignore already unregistered
        }
    }
}
