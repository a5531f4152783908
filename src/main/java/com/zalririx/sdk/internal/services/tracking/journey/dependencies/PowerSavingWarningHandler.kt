/*
 * Observes power events and shows or hides the PowerSavingEnabled journey warning, acting only
 * when saving mode changes.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import com.zalririx.sdk.api.services.tracking.JourneyTracking.Warning
import com.zalririx.sdk.internal.domains.events.PowerEvent
import com.zalririx.sdk.internal.services.device.DeviceObserver

internal class PowerSavingWarningHandler(private val warningManager: JourneyWarnings) :
    DeviceObserver {
    private var lastPowerEvent: PowerEvent? = null
    fun getLastPowerEvent(): PowerEvent? = lastPowerEvent

    override fun onEvent(event: PowerEvent) {
        // The first event always applies, and later events apply only on a change. Example: true,
        // true, false adds the warning, does nothing, then removes it.
        if (lastPowerEvent == null || event.savingMode != lastPowerEvent?.savingMode) {
            updateWarnings(event.savingMode)
        }
        // The event is stored even when unchanged, so getLastPowerEvent returns the newest one.
        lastPowerEvent = event
    }

    private fun updateWarnings(enabled: Boolean) {
        val powerSaving = setOf(Warning.PowerSavingEnabled as Warning)
        if (enabled) {
            warningManager.addWarnings(powerSaving)
        } else {
            warningManager.removeWarnings(powerSaving)
        }
    }

    companion object
}
