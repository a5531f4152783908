/*
 * Models a timestamped reading that is either a position with an accuracy or a beacon sighting,
 * and each variant reports its own fixed kind through type rather than storing it.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant

/**
 * Being sealed, a when over a value can cover Position and Beacon exhaustively without an else
 * branch.
 */
sealed interface CheckInStationSource {
    val timestamp: Instant
    val type: CheckInStationSourceType

    data class Position(
        override val timestamp: Instant,
        val position: GeoJsonPoint,
        val accuracy: Float
    ): CheckInStationSource {
        override val type: CheckInStationSourceType
            get() = CheckInStationSourceType.POSITION
    }

    data class Beacon(
        override val timestamp: Instant,
        val beacon: com.zalririx.sdk.internal.services.beacons.Beacon
    ): CheckInStationSource {
        override val type: CheckInStationSourceType
            get() = CheckInStationSourceType.BEACON
    }
}
