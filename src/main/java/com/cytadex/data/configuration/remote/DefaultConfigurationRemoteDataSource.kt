/*
 * Fetches a named properties configuration from the CDN backend through the shared Ktor client and
 * returns it as MVPropertiesConfiguration. The one suspend method switches to
 * requestCoroutineContext before sending, so callers may invoke it from any coroutine.
 */
package com.cytadex.data.configuration.remote

import com.cytadex.core.network.Backend
import com.cytadex.core.network.requestCoroutineContext
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import app.core.AppConfig as AppProperties
import com.cytadex.core.network.sendAndReadResponse
import com.cytadex.core.network.withUrlParameters
import io.ktor.client.HttpClient
import kotlinx.coroutines.withContext

class DefaultConfigurationRemoteDataSource(
    private val appProperties: AppProperties,
    private val httpClient: HttpClient
) {
    suspend fun getConfiguration(configName: String): MVPropertiesConfiguration {
        return withContext(requestCoroutineContext) {
            // The configuration name is sent as the configVersion URL parameter of
            // V4/GetConfiguration, and the body is read as the type argument.
            httpClient.sendAndReadResponse<MVPropertiesConfiguration>(
                backend = Backend.CDN_SERVER,
                path = "V4/GetConfiguration",
            ) { withUrlParameters { append("configVersion", configName) } }
        }
    }
}
