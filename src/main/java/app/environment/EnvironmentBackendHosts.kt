package app.environment

import com.cytadex.core.network.AppHeadersProvider
import com.cytadex.core.network.Backend
import com.cytadex.core.network.BackendHostProvider
import com.cytadex.core.network.RequestInterceptorHook
import com.cytadex.core.network.backendAttributeKey
import com.cytadex.core.network.interceptRequest
import io.ktor.client.request.HttpRequestBuilder
import java.util.Optional

/**
 * Sends each request of the app's HTTP client to the host that the environment's backendHostMap
 * gives for its backend's key (the keys of the environment's backend configuration); a backend
 * whose key the map lacks keeps the address it was built with.
 */
internal class EnvironmentBackendHosts(
    private val environmentState: EnvironmentState,
    private val appHeadersProvider: AppHeadersProvider,
) : RequestInterceptorHook {

    override suspend fun intercept(request: HttpRequestBuilder) {
        val host = request.attributes.getOrNull(backendAttributeKey)
            ?.let { environmentState.stateFlow.value.backendHostMap[key(it)] }
        val provider = host?.let {
            object : BackendHostProvider {
                override suspend fun getBaseUrl() = it
            }
        }
        interceptRequest(request, Optional.ofNullable(provider), appHeadersProvider)
    }

    private fun key(backend: Backend) = when (backend) {
        Backend.APP_SERVER -> "app"
        Backend.APP_SECURED_SERVER -> "secureApp"
        Backend.CDN_SERVER -> "cdn"
        Backend.CDN_RESOURCES -> "resources"
        Backend.OFFLINE_RESOURCES -> "offlineResources"
        Backend.TVM -> "tvmNew"
        Backend.SDK -> "sdk"
    }
}
