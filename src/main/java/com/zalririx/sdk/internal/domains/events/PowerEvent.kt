/*
 * Models a power-state tracking event with battery level, plugged and saving-mode flags,
 * serialized under the "power" name with the APP source; its equality ignores the timestamp and
 * tolerates small level differences.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime

import kotlin.math.abs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("power")
internal class PowerEvent : TrackingEvent {
    val batteryLevel: Float
    val plugged: Boolean
    val savingMode: Boolean

    constructor(
        batteryLevel: Float,
        plugged: Boolean,
        savingMode: Boolean,
        timestamp: ServerClockTime,
    ) : super(TrackingEventSource.APP, timestamp) {
        this.batteryLevel = batteryLevel
        this.plugged = plugged
        this.savingMode = savingMode
    }

    // Battery levels count as equal when they differ by less than one percent
    override fun equals(other: Any?): Boolean {
        // Timestamp and source are not compared. For example, levels 0.50 and 0.509 give 0.9 after
        // scaling and match, while 0.50 and 0.51 give about 1.0 and differ.
        return other is PowerEvent
            && (abs(batteryLevel - other.batteryLevel) * 100 <= 0.99)
            && plugged == other.plugged
            && savingMode == other.savingMode
    }

    override fun toString(): String {
        return "PowerEvent{batteryLevel=$batteryLevel, plugged=$plugged, savingMode=$savingMode}"
    }
}
