/*
 * Marks a close as a TrackingEvent that adds no fields of its own: it has the serial name "closed"
 * and holds only the source and timestamp passed to the superclass.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("closed")
internal class CloseEvent : TrackingEvent {
    constructor(
    source: TrackingEventSource,
    timestamp: ServerClockTime,
    ) : super(source, timestamp)
}
