/*
 * Turns the system battery broadcast into PowerEvent objects and sends them to DeviceObserver
 * listeners. PowerSaveMonitor registers the broadcast receiver only while at least one listener
 * exists. The first addListener registers it. Removing the last listener, or calling reset,
 * unregisters it and clears lastEvent. Received intents pass through onBatteryIntent, toPowerEvent
 * and updatePowerEvent, which drops an event equal to lastEvent. refresh reads the current sticky
 * battery intent on demand and sends it to every listener without that check.
 */
package com.zalririx.sdk.internal.services.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import com.zalririx.sdk.internal.domains.events.PowerEvent
import com.zalririx.sdk.internal.services.SyncService

/**
 * This class is a PowerMonitor that relies on intents received through the OS' battery service, such as the charging state.
 * If no listener is registered, no intent will be received.
 */
internal class BatteryStateSource(private val context: Context, private val serverClock: SyncService) : PowerMonitor() {
    private val listeners: MutableList<DeviceObserver> = mutableListOf()
    private val powerSaveMonitor = PowerSaveMonitor(context)

    override fun reset() {
        synchronized(listeners) { listeners.clear() }
        lastEvent = null
        powerSaveMonitor.unregisterReceiver(receiver)
    }

    override fun addListener(listener: DeviceObserver) {
        val listenerHash = listener.hashCode()
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
                // Only the step from zero to one listener registers the receiver. Because the
                // battery broadcast is sticky, registering delivers the current state at once.
                if (listeners.size == 1) {
                    powerSaveMonitor.registerReceiver(receiver)
                }
            }
        }
    }

    override fun removeListener(listener: DeviceObserver) {
        val listenerHash = listener.hashCode()
        val listenerCount = listeners.size
        synchronized(listeners) {
            listeners.remove(listener)
            // Clearing lastEvent when the last listener leaves means the first intent after a
            // later registration is delivered, even if it equals the last one seen.
            if (listeners.isEmpty()) {
                // unregister and flush
                lastEvent = null

                powerSaveMonitor.unregisterReceiver(receiver)
            }
        }
    }

    override fun refresh() {
        // fetch latest Intent without installing a BroadcastReceiver
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        if (intent != null) {
            broadcastPowerEvent(toPowerEvent(intent))
        }
    }

    override fun isCharging(): Boolean {
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // A missing intent and an EXTRA_PLUGGED of 0 both count as not charging; any non-zero plug
        // type counts as charging.
        return intent?.let { it.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0 } ?: false
    }

    private var lastEvent: PowerEvent? = null
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onBatteryIntent(intent)
        }
    }

    fun onBatteryIntent(intent: Intent) {
        val powerEvent = toPowerEvent(intent)
        updatePowerEvent(powerEvent)
    }

    fun updatePowerEvent(powerEvent: PowerEvent) {
        if (lastEvent != powerEvent) {
            lastEvent = powerEvent
            // Listeners are copied under the lock and called outside it, so a listener may add or
            // remove listeners from onEvent without disturbing this loop.
            for (listener in synchronized(listeners) { listeners.toList() }) {
                listener.onEvent(powerEvent)
            }
        }
    }

    fun broadcastPowerEvent(powerEvent: PowerEvent) {
        for (listener in synchronized(listeners) { listeners.toList() }) {
            listener.onEvent(powerEvent)
        }
    }

    fun toPowerEvent(intent: Intent): PowerEvent {
        val saveMode = powerSaveMonitor.isPowerSaveMode()
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        val isCharging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0

        // The charge is a fraction, not a percent: level 45 with scale 100 gives 0.45.
        val event =
            PowerEvent(level.toFloat() / scale, isCharging, saveMode, serverClock.timer)
        return event
    }

    companion object {
        private val TAG = "h"
    }
}
