/*
 * Bundles an instant and a station list with a GeoJSON point and a float accuracy value.
 */
package com.zalririx.sdk.internal.services.station

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station

data class TimedStationsWithPosition(
    val date: Instant,
    val stations: List<Station>,
    val position: GeoJsonPoint,
    val accuracy: Float
)
