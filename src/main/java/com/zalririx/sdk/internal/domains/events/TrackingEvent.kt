/*
 * Base for serializable tracking events that carry a source, a timestamp, the clock that produced
 * it and a device timestamp, with both instants encoded as epoch milliseconds. Subclasses pass a
 * ServerClockTime to the secondary constructor, which maps its source type to a ClockSource and
 * reads the device clock at construction.
 */
package com.zalririx.sdk.internal.domains.events

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.ClockSource
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.SystemClock2
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import com.zalririx.sdk.internal.utils.ClockSourceSerializer
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Keep
@Serializable
abstract class TrackingEvent(
    val source: TrackingEventSource,
    @Serializable(with = InstantEpochMillisSerializer::class)
    val timestamp: Instant,
    @Serializable(with = ClockSourceSerializer::class)
    val clockSource: ClockSource,
    @Serializable(with = InstantEpochMillisSerializer::class)
    val deviceTimestamp: Instant,
) {
    /**
     * Excluded from serialization, so a decoded event holds 0 here until it is set.
     */
    @Transient var persistenceId: Long = 0

    // Derives the clock source from the kind of time source; the device timestamp is taken now.
    constructor(
        source: TrackingEventSource,
        timestamp: ServerClockTime,
    ) : this(
        source,
        timestamp.time,
        when (timestamp.source) {
            // Device time maps to CLIENT, and any type not matched below also falls back to
            // CLIENT.
            TimeSourceType.DEVICE_TIME -> ClockSource.CLIENT
            TimeSourceType.SERVER_CLOCK -> ClockSource.CLIENT_SERVER
            TimeSourceType.OFFSET_SERVER_CLOCK -> ClockSource.CLIENT_SERVER_FIXED_OFFSET
            else -> ClockSource.CLIENT
        },
        SystemClock2().now(),
    )
}
