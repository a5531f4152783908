/*
 * Holds real-time info for a bicycle rental leg's origin and destination stops, where either may
 * be missing but not both.
 */
package com.cytadex.data.tripplan.realtime

import com.cytadex.data.arrivals.bicyclestop.BicycleStopRealTimeInfo

internal data class BicycleRentalLegRealTimeInfo(
    val originStop: BicycleStopRealTimeInfo?,
    val destinationStop: BicycleStopRealTimeInfo?,
) {
    init {
        // Construction throws IllegalStateException when both stops are null.
        check(originStop != null || destinationStop != null) {
            "At least one of the stops real time info must be non-null"
        }
    }
}
