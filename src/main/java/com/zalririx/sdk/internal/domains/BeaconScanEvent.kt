/*
 * A serializable tracking event, tagged beaconScan, that keeps its list of beacons private and
 * exposes only the first one.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.beacons.Beacon
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("beaconScan")
internal class BeaconScanEvent : TrackingEvent {
    private val beacons: List<Beacon>

    constructor(
    beacons: List<Beacon>,
    source: TrackingEventSource,
    timestamp: ServerClockTime
    ) : super(source, timestamp) {
        this.beacons = beacons
    }


    /**
     * Null when the list is empty, and recomputed on every read.
     */
    val firstBeacon : Beacon?
        get() = beacons.firstOrNull()
}
