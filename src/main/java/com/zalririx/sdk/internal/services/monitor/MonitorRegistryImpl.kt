/*
 * Keeps one SensorMonitor per MonitorType and forwards listener add and remove calls to the
 * monitor of the matching type. Monitors must be added with register(monitor) before any listener
 * can reach them, because the lookups skip types with no monitor. The vararg registerAll and
 * unregisterAll methods choose the type from the listener's interface, while register and
 * unregister take the type from the caller. clear resets every monitor but keeps them in the map.
 */
package com.zalririx.sdk.internal.services.monitor

import com.zalririx.sdk.internal.services.activity.ActivityListener
import com.zalririx.sdk.internal.services.bluetooth.BluetoothMonitor
import com.zalririx.sdk.internal.services.connectivity.ConnectivityMonitor
import com.zalririx.sdk.internal.services.connectivity.NetworkMonitor
import com.zalririx.sdk.internal.services.device.DeviceChangeListener
import com.zalririx.sdk.internal.services.device.DeviceListener
import com.zalririx.sdk.internal.services.device.DeviceObserver
import com.zalririx.sdk.internal.services.position.PositioningAccuracyProvider

internal class MonitorRegistryImpl : MonitorRegistry {
    private val monitors = HashMap<MonitorType, SensorMonitor<*>>()

    /**
     * Keyed by the monitor's own type, so a second monitor of the same type replaces the first.
     * Returns this so calls can be chained.
     */
    fun register(monitor: SensorMonitor<*>): MonitorRegistry = apply {
        monitors[monitor.type] = monitor
    }

    override fun unregisterAll(vararg listeners: MonitorListener<*>) {
        applyListeners(true, *listeners)
    }

    override fun registerAll(vararg listeners: MonitorListener<*>) {
        applyListeners(false, *listeners)
    }

    /**
     * Unknown types and null listeners are ignored.
     */
    override fun unregister(monitorType: MonitorType, listener: MonitorListener<*>?) {
        listenerSlot(monitorType)?.run {
            listener?.also { removeListener(it) }
        }
    }

    override fun register(monitorType: MonitorType, listener: MonitorListener<*>?) {
        listenerSlot(monitorType)?.run {
            listener?.also { addListener(it) }
        }
    }

    // applyListeners routes each listener to the monitor of its listener type, so the one cast is safe
    @Suppress("UNCHECKED_CAST")
    private fun listenerSlot(monitorType: MonitorType) = monitors[monitorType] as SensorMonitor<MonitorListener<*>>?

    override fun clear() = monitors.values.forEach { it.reset() }

    /**
     * Returns null when no monitor is held for the type, or when the held monitor is not an
     * instance of the requested class.
     */
    override fun <T> get(monitorType: MonitorType, monitorOfClass: Class<T>): T? {
        monitors[monitorType]?.apply {
            if (monitorOfClass.isInstance(this))
                return monitorOfClass.cast(this)
        }
        return null
    }

    private fun applyListener(monitorType: MonitorType, unregister: Boolean, listener: MonitorListener<*>?) {
        // Goes through the public single-type methods, so unknown types and null listeners are
        // skipped here too.
        if (unregister) unregister(monitorType, listener)
        else register(monitorType, listener)
    }

    // Routes each listener to the monitor matching its listener type
    private fun applyListeners(unregister: Boolean, vararg listeners: MonitorListener<*>) {
        listeners.forEach {
            // The first matching branch wins, so a listener that implements several of these
            // interfaces reaches only one monitor. A listener that matches none is silently
            // ignored. The pairings are fixed here, for example ConnectivityMonitor goes to
            // CLOCK_INFO and NetworkMonitor to CONNECTIVITY.
            when (it) {
                is DeviceListener -> applyListener(MonitorType.LIFECYCLE, unregister, it)
                is ActivityListener -> applyListener(MonitorType.ACTIVITY, unregister, it)
                is NetworkMonitor -> applyListener(MonitorType.CONNECTIVITY, unregister, it)
                is PositioningAccuracyProvider -> applyListener(MonitorType.POSITION, unregister, it)
                is DeviceObserver -> applyListener(MonitorType.POWER, unregister, it)
                is ConnectivityMonitor -> applyListener(MonitorType.CLOCK_INFO, unregister, it)
                is DeviceChangeListener -> applyListener(MonitorType.TRACKING_IDLE, unregister, it)
                is BluetoothMonitor -> applyListener(MonitorType.BLUETOOTH_STATUS, unregister, it)
            }
        }
    }
}
