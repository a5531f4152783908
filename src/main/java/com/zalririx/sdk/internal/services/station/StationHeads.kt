/*
 * Reduces a station snapshot to a lookup state: a missing snapshot or station list gives Absent,
 * an empty list gives Empty, and anything else gives Found with its head and tail.
 */
package com.zalririx.sdk.internal.services.station

import util.headAndTail

fun firstStation(timedStations: TimedStations?): StationLookupState {
    val head = timedStations?.stations?.firstOrNull()
    return when {
        timedStations?.stations == null -> StationLookupState.Absent
        head == null -> StationLookupState.Empty
        else -> StationLookupState.Found(timedStations.stations.headAndTail())
    }
}
