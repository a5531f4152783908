/*
 * Defines a tracking event with no payload, serialized under the "syncFailure" type name, whose
 * only data is the APP source and the timestamp passed in.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("syncFailure")
internal class SyncFailureEvent : TrackingEvent {
    constructor(
        timestamp: ServerClockTime,
    ) : super(TrackingEventSource.APP, timestamp)
}
