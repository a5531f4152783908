package com.cytadex.data.dordenex.alerts.remote

import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.network.Backend
import com.cytadex.core.network.sendAndReadResponse
import com.cytadex.core.network.withUrlParameters
import com.telmezo.cytadex.protocol.dordeNex.MVGetServiceAlertByIdResponse
import com.telmezo.cytadex.protocol.dordeNex.MVServiceAlertDetails
import app.core.AppConfig as AppProperties
import io.ktor.client.HttpClient

class DefaultDordeNexRemoteDataSource(
    val context: GeneratedComponentApplication<*, *, *>,
    val appProperties: AppProperties,
    val client: HttpClient,
) : DordeNexRemoteDataSource {
    /**
     * Fetches one alert by id from the CDN backend and returns only the response's serviceAlert
     * field. No client date-time is sent; the metro and the alert id go as URL parameters.
     */
    override suspend fun getServiceAlert(id: MetroEntityId): MVServiceAlertDetails =
        client.sendAndReadResponse<MVGetServiceAlertByIdResponse>(
            backend = Backend.CDN_SERVER,
            path = "V5/ServiceAlerts/ServiceAlertById",
        ) {
            withUrlParameters {
                append("metro_area_id", id.metroId)
                append("alert_id", id.id)
            }
        }.serviceAlert
}
