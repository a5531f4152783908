package com.cytadex.data.arrivals.stop

import com.cytadex.core.model.metro.MetroEntityId

/**
 * A schedule sample of a stop: the [sampleElapsedRealtimeNanos] at which it was taken, the
 * [stopId] and its [lineSchedules].
 */
data class TransitStopSchedule(
    val sampleElapsedRealtimeNanos: Long,
    val stopId: MetroEntityId,
    val lineSchedules: List<Any>,
)
