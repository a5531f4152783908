/*
 * Defines another tracking event with no payload, serialized under the "ticketClosed" type name,
 * which carries just the APP source and the timestamp given to its constructor.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Event sent once the ticket is closed.
 */
@Serializable
@SerialName("ticketClosed")
internal class TicketClosedEvent : TrackingEvent {
    constructor(
        timestamp: ServerClockTime,
    ) : super(TrackingEventSource.APP, timestamp)
}
