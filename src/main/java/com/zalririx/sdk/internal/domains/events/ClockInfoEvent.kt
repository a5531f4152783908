package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized with type name "clockInfo"; isFromCheckin is written under the key "fromCheckin".
 */
@Serializable
@SerialName("clockInfo")
internal class ClockInfoEvent : TrackingEvent {
    @SerialName("fromCheckin") val isFromCheckin: Boolean
    @SerialName("timeZone") val timeZone: String

    constructor(
    isFromCheckin: Boolean,
    timeZone: String,
    source: TrackingEventSource,
    timestamp: ServerClockTime,
    ) : super(source, timestamp) {
        this.isFromCheckin = isFromCheckin
        this.timeZone = timeZone
    }

    companion object {
        /** The system reported a new time zone; not a check-in. */
        fun ofTimeZoneChanged(timeZoneId: String, timeSource: TrackingEventSource, timer: ServerClockTime) =
            ClockInfoEvent(false, timeZoneId, timeSource, timer)

        /** The user set the time by hand; the zone is the current one. Not a check-in. */
        fun ofTimeAdjustedManually(timeZoneId: String, timeSource: TrackingEventSource, timer: ServerClockTime) =
            ClockInfoEvent(false, timeZoneId, timeSource, timer)
    }
}
