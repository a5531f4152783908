/*
 * Holds a tracking event serialized as "checkout" that carries a fromWarning flag and a
 * CheckoutReason, and passes its source and timestamp on to TrackingEvent.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("checkout")
internal class CheckoutEvent : TrackingEvent {
    val fromWarning: Boolean
    val reason: CheckoutReason

    constructor(
    fromWarning: Boolean,
    reason: CheckoutReason,
    eventSource: TrackingEventSource,
    timestamp: ServerClockTime
    ) : super(eventSource, timestamp) {
        this.fromWarning = fromWarning
        this.reason = reason
    }
}
