/*
 * A warning tracking event that is always attributed to the app source, with its clock source
 * derived from the given server clock time.
 */
package com.zalririx.sdk.internal.domains.events

import androidx.annotation.Keep
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("warning")
internal class WarningEvent : TrackingEvent {
    constructor(timestamp: ServerClockTime) : super(TrackingEventSource.APP, timestamp)
}
