/*
 * A serializable tracking event, written under the "data" serial name, that carries a subtype
 * string and a JSON object payload, while its source and timestamp are kept by the TrackingEvent
 * supertype.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.json.JsonObject as y_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("data")
@Serializable
internal class DataEvent : TrackingEvent {
    val subtype: String
    val data: y_2

    // source and timestamp are passed on to TrackingEvent and serialized there
    internal constructor(
        subtype: String,
        data: y_2,
        source: TrackingEventSource,
        timestamp: ServerClockTime
    ) : super(
        source = source,
        timestamp = timestamp
    ) {
        this.subtype = subtype
        this.data = data
    }

    /**
     * Prints only subtype and data, so source and timestamp never appear in this text.
     */
    override fun toString(): String {
        return "DataEvent(subtype='$subtype', data=$data)"
    }
}
