package com.cytadex.data.arrivals.stop

import app.arrivals.convert.ArrivalsRequestConfiguration
import com.cytadex.core.model.metro.MetroEntityId
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface functions as a common denominator between different implementations
 * of the same ideology: to get data from cache if available, or fetch when needed or unavailable.
 *
 */
interface TransitStopScheduleRepository {

    /**
     * A [StateFlow] of transient [TransitStopSchedule] samples.
     *
     * @param conf Arrivals request parameters.
     * @param stopId The [stopId] of the desired stop.
     *
     * @return A [StateFlow] of the [TransitStopSchedule] of the [stopId] stop.
     */
    fun getPassiveTransitStopScheduleStream(
        conf: ArrivalsRequestConfiguration,
        stopId: MetroEntityId,
    ): StateFlow<TransitStopSchedule?>
}
