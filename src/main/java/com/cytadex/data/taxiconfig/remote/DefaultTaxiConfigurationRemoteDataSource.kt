package com.cytadex.data.taxiconfig.remote

import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.network.Backend
import com.cytadex.core.network.requestCoroutineContext
import com.cytadex.core.network.sendAndReadResponse
import com.telmezo.cytadex.protocol.taxi.MVTaxiMetroConfigurationResponse
import app.core.AppConfig as AppProperties
import io.ktor.client.HttpClient
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import kotlinx.coroutines.withContext

/**
 * A remote data source that fetches the full taxi metro configuration from the network.
 */
class DefaultTaxiConfigurationRemoteDataSource (
    private val appContext: GeneratedComponentApplication<*, *, *>,
    private val appProperties: AppProperties,
    private val client: HttpClient
) {

    /**
     * Fetches the full taxi metro configuration from the CDN backend; requestParam is sent
     * unchanged as the request body.
     */
    suspend fun getTaxiConfiguration(requestParam: String): MVTaxiMetroConfigurationResponse {
        // The request is sent and its body read inside requestCoroutineContext; any request or
        // decoding failure propagates to the caller as an exception.
        return withContext(requestCoroutineContext) {
            client.sendAndReadResponse<MVTaxiMetroConfigurationResponse>(
                backend = Backend.CDN_SERVER,
                path = "V5/TaxiIntegrationController/GetTaxiMetroFullConfig",
            ) {
                method = HttpMethod.Post
                setBody(requestParam)
            }
        }
    }
}
