/*
 * Bundles an instant with a station list; isEmpty is true when the list holds no stations.
 */
package com.zalririx.sdk.internal.services.station

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station

data class TimedStations(
    val date: Instant,
    val stations: List<Station>
) {
    val isEmpty get() = stations.isEmpty()
}
