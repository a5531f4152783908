package com.cytadex.data.taxiconfig.remote

import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.common.util.LocaleUtils
import com.cytadex.core.network.Backend
import com.cytadex.core.network.requestCoroutineContext
import com.cytadex.core.network.sendAndReadResponse
import com.telmezo.cytadex.protocol.taxi.MVTaxiMetroConfigurationResponse
import properties.AppProperties
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import kotlinx.coroutines.withContext

/**
 * A remote data source that fetches the full taxi metro configuration from the network.
 */
class DefaultTaxiConfigurationRemoteDataSource (
    private val appContext: GeneratedComponentApplication,
    private val appProperties: AppProperties,
    private val client: HttpClient
) {

    /**
     * Fetches the full taxi metro configuration from the CDN backend; requestParam is sent
     * unchanged as the request body.
     */
    suspend fun getTaxiConfiguration(requestParam: String): MVTaxiMetroConfigurationResponse {
        val locale = LocaleUtils.getAppLocaleIfSupported(appContext)
        val apiKey = appProperties.apiKey

        // The request is sent inside requestCoroutineContext, while the execute and body steps
        // below run in the caller's context.
        val response = withContext(requestCoroutineContext) {
            client.sendAndReadResponse(
                server = Backend.CDN_SERVER,
                path = "V5/TaxiIntegrationController/GetTaxiMetroFullConfig",
                body = requestParam,
                locale = locale,
                apiKey = apiKey
            )
        }

        // Blocks until the response is read and deserialized as MVTaxiMetroConfigurationResponse;
        // any request or decoding failure propagates to the caller as an exception.
        return response.execute().body<MVTaxiMetroConfigurationResponse>()
    }
}
