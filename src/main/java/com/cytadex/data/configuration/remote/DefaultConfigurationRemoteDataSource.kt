package com.cytadex.data.configuration.remote

import com.cytadex.core.network.Backend
import com.cytadex.core.network.requestCoroutineContext
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import ex.AppProperties
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import kotlinx.coroutines.withContext

class DefaultConfigurationRemoteDataSource(
    private val appProperties: AppProperties,
    private val httpClient: HttpClient
) {
    /**
     * Fetches the named configuration from the CDN backend, sending configName as the
     * configVersion parameter. Nothing is caught here, so request or body-decoding failures reach
     * the caller.
     */
    suspend fun getConfiguration(configName: String): MVPropertiesConfiguration {
        // Only the request is prepared on the request context; it is executed and read afterwards
        val statement = withContext(requestCoroutineContext) {
            httpClient.sendAndReadResponse(
                backend = Backend.CDN_SERVER,
                telmezoMethodName = "V4/GetConfiguration",
                appProperties = appProperties,
                configVersion = configName
            )
        }
        return statement.execute().body<MVPropertiesConfiguration>()
    }
}
