/*
 * Snapshot of one bicycle stop's free bikes and free docks.
 */
package com.cytadex.data.arrivals.bicyclestop

import com.cytadex.core.model.metro.MetroEntityId

data class BicycleStopRealTimeInfo(
    val stopId: MetroEntityId,
    val availableBicycles: Int,
    val availableDocks: Int,
)
