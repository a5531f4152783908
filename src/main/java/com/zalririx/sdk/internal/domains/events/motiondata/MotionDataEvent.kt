/*
 * Wraps a summary of one batch of motion readings as a serializable tracking event tagged
 * "motionData", with its window metadata, its computed feature map and a server-clock timestamp.
 */
package com.zalririx.sdk.internal.domains.events.motiondata

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("motionData")
internal class MotionDataEvent : TrackingEvent {
    val window: MotionDataWindow
    val features: MotionDataFeatures

    /**
     * The source is not a parameter, so every instance reports TrackingEventSource.APP.
     */
    constructor(
        window: MotionDataWindow,
        features: MotionDataFeatures,
        timestamp: ServerClockTime
    ): super(source = TrackingEventSource.APP, timestamp = timestamp) {
        this.window = window
        this.features = features
    }
}
