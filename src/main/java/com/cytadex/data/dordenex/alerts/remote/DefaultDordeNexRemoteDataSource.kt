package com.cytadex.data.dordenex.alerts.remote

import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.network.Backend
import com.cytadex.core.network.sendAndReadResponse
import com.telmezo.cytadex.protocol.dordeNex.MVGetServiceAlertByIdResponse
import com.telmezo.cytadex.protocol.dordeNex.MVServiceAlertDetails
import config.AppProperties
import io.ktor.client.HttpClient

class DefaultDordeNexRemoteDataSource(
    val context: GeneratedComponentApplication,
    val appProperties: AppProperties,
    val client: HttpClient,
) {
    /**
     * Fetches one alert by id from the CDN backend and returns only the response's serviceAlert
     * field. No client date-time is sent. This instance is passed as requestParams, so its
     * context, appProperties and client travel with the call.
     */
    suspend fun getServiceAlert(id: MetroEntityId): MVServiceAlertDetails =
        sendAndReadResponse<MVGetServiceAlertByIdResponse>(
            client = client,
            backend = Backend.CDN_SERVER,
            path = "V5/ServiceAlerts/ServiceAlertById",
            clientDateTime = null,
            id = id,
            requestParams = this@DefaultDordeNexRemoteDataSource,
        ).serviceAlert
}
