package com.cytadex.data.arrivals.bicyclestop

import com.cytadex.core.model.metro.MetroEntityId
import com.telmezo.cytadex.protocol.externalservices.MVRentalBikesRTResponse
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

/**
 * Turns each remote rental-bike response into a BicycleStopRealTimeInfo, building the stop id from
 * the response's metro id and stop id as strings. It then pushes the result into the repository's
 * state flow for that stop. Responses for stops with no registered flow are dropped.
 */
internal class RealTimeInfoCollector(val repository: DefaultBicycleStopRealTimeInfoRepository) : FlowCollector<MVRentalBikesRTResponse> {
    override suspend fun emit(value: MVRentalBikesRTResponse) {
        Logger.d(DefaultBicycleStopRealTimeInfoRepository.TAG, "received bicycle stop real time info: $value")
        val stopId = MetroEntityId(value.metroId.toString(), value.rentalBikeStopId.toString())
        val info = BicycleStopRealTimeInfo(stopId, value.availableBikes, value.freeDocks)
        synchronized(repository.lock) { repository.stopInfoFlows[stopId] }?.value = info
    }
}
