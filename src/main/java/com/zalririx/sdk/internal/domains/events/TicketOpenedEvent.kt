/*
 * A tracking event recording that a ticket was opened; its single constructor always attributes it
 * to the app source.
 */
package com.zalririx.sdk.internal.domains.events

import androidx.annotation.Keep
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("ticketOpened")
internal class TicketOpenedEvent : TrackingEvent {
    /**
     * The source type of the given time decides the clock source through TrackingEvent's secondary
     * constructor.
     */
    constructor(timestamp: ServerClockTime) : super(TrackingEventSource.APP, timestamp)
}
