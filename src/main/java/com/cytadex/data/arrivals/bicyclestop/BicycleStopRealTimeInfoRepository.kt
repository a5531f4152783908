/*
 * Contract for a shared stream of live readings for one bicycle stop, possibly null.
 */
package com.cytadex.data.arrivals.bicyclestop

import com.cytadex.core.model.metro.MetroEntityId
import kotlinx.coroutines.flow.SharedFlow

interface BicycleStopRealTimeInfoRepository {
    fun getBicycleStopRealTimeInfoStream(stopId: MetroEntityId): SharedFlow<BicycleStopRealTimeInfo?>
}
