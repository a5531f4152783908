/*
 * Holds an instant, a station list and a beacon, and withDate returns a new instance with only the
 * instant replaced that shares the same list and beacon references.
 */
package com.zalririx.sdk.internal.services.station

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.internal.services.beacons.Beacon

data class TimedStationsWithBeacon(
    val date: Instant,
    val stations: List<Station>,
    val beacon: Beacon
) {
    fun withDate(date: Instant): TimedStationsWithBeacon {
        return TimedStationsWithBeacon(date, stations, beacon)
    }
}
