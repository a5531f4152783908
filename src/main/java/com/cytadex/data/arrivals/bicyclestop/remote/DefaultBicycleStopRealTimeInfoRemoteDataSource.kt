/*
 * Fetches real-time rental-bike data for a set of stops by posting an MVRentalBikesRTRequest to
 * the app server's V4/ExternalServices/RentalBikes path through the given HttpClient, with the
 * reply typed as MVRentalBikesRTResponse.
 */
package com.cytadex.data.arrivals.bicyclestop.remote

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.network.Backend
import com.cytadex.core.network.createPostRequestStream
import com.telmezo.cytadex.protocol.externalservices.MVRentalBikesRTRequest
import com.telmezo.cytadex.protocol.externalservices.MVRentalBikesRTResponse
import io.ktor.client.HttpClient
import app.protocol.parseInt

class DefaultBicycleStopRealTimeInfoRemoteDataSource(
    val client: HttpClient
) {

    suspend fun getBicycleStopRealTimeInfo(
        stopIds: Set<MetroEntityId>
    ) = client.createPostRequestStream<MVRentalBikesRTResponse>(
        Backend.APP_SERVER,
        "V4/ExternalServices/RentalBikes",
        MVRentalBikesRTRequest(stopIds.map { it.id.parseInt() })
    )
}
