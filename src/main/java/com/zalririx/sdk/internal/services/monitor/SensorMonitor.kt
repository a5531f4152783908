package com.zalririx.sdk.internal.services.monitor

/**
 * Common contract for monitors; type selects the registry slot.
 */
interface SensorMonitor<L> {
    fun addListener(listener: L)

    fun removeListener(listener: L)

    fun reset()

    val type: MonitorType

}
