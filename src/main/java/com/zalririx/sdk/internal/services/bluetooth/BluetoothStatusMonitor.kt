package com.zalririx.sdk.internal.services.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.zalririx.sdk.internal.domains.events.BluetoothStatusEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.monitor.MonitorType

/**
 * This class listen to the bluetooth status change. See [onReceive] method to see which bluetooth status it handles.
 */
class BluetoothStatusMonitor(private val context: Context, private val serverClock: SyncService) : BroadcastReceiver(),
    BluetoothScanner {

    private var lastEvent: BluetoothStatusEvent? = null

    /**
     * A set of listeners.
     */
    private val listeners: MutableSet<BluetoothMonitor> = HashSet()

    /////////////////////////////////////////////////////////////////////////
    // Monitor factory
    /////////////////////////////////////////////////////////////////////////
    override val type = MonitorType.BLUETOOTH_STATUS

    companion object {
        private val TAG = BluetoothScanner::class.simpleName
    }

    /**
     * Unregister receiver if needed.
     */
    private fun unregister() {
        // unregisterReceiver throws IllegalArgumentException when nothing is registered.
        // Swallowing it lets reset and removeListener be called repeatedly.
        try {
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            // Do nothing
        }
    }

    /**
     * Start the bluetooth status check and handle the status change.
     */
    override fun startScan() {
        // Create bluetooth adapter status.
        val event = BluetoothStatusEvent.of(context, serverClock.timer)
        // Check if the bluetooth status has changed.
        if (event != lastEvent) {
            // Duplicates are suppressed through BluetoothStatusEvent equality. Listeners only hear
            // about changes, except a new listener, which gets the stored value in addListener.
            lastEvent = event
            // Listeners are copied under the lock and notified outside it, so a callback may add
            // or remove listeners without touching the set being iterated.
            synchronized(listeners) { ArrayList(listeners) }.forEach { listener ->
                listener.onEvent(event)
            }
        }
    }

    /**
     * This receiver will be called when bluetooth states change (registered in [addListener]).
     */
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent gives a null state and a missing extra gives ERROR. Both are ignored, as
        // are the transitional TURNING states.
        val state = intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
        when (state) {
            BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_OFF -> startScan()
        }
    }

    //////////////////////////////////////////////////////////////////////
    // Bluetooth Status Listeners
    //////////////////////////////////////////////////////////////////////
    /**
     * Add a bluetooth status listener. The last known status, if any, is sent to it right away,
     * and the receiver is registered when the first listener is added.
     *
     * @param listener bluetooth monitor listener.
     */
    override fun addListener(listener: BluetoothMonitor) {
        // Send current status.
        lastEvent?.let {
            // The cached status is sent before the listener joins the set and outside the lock.
            listener.onEvent(it)
        }
        synchronized(listeners) {
            listeners.add(listener)
            when (listeners.size) {
                // The receiver is registered only when the set grows to its first listener.
                // Re-adding an existing listener keeps the size unchanged and does not register
                // again.
                1 -> context.registerReceiver(
                    this, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
                )
            }

        }
    }

    /**
     * Remove a bluetooth status listener.
     *
     * @param listener a bluetooth monitor listener.
     */
    override fun removeListener(listener: BluetoothMonitor) {
        synchronized(listeners) {
            if (listeners.isNotEmpty()) {
                listeners.remove(listener)
                when (listeners.isEmpty()) {
                    true -> {
                        // Clearing the cache makes the next startScan report the status even if it
                        // has not changed.
                        lastEvent = null
                        unregister()
                    }
                    false -> {}
                }
            }
        }
    }

    override fun reset() {
        synchronized(listeners) { listeners.clear() }
        // Reset last event to be sure that when the scan is started again it will call listener.
        lastEvent = null
        unregister()
    }
}
