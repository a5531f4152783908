package com.cytadex.core.network

import io.ktor.client.plugins.api.ClientPluginBuilder
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

/**
 * Configures the request interceptor plugin for the HTTP client.
 * @param interceptorTokens Optional hook applied to each request.
 * @param config Provider of the application headers.
 */
internal class RequestInterceptorConfigurator(
    private val interceptorTokens: Optional<RequestInterceptorHook>,
    private val config: AppHeadersProvider
) : (ClientPluginBuilder<Unit>) -> Unit {
    override fun invoke(builder: ClientPluginBuilder<Unit>) {
        // App headers are added first, so the optional hook sees them and can change or override
        // them.
        builder.onRequest { request, _ ->
            config.addHeaders(request.headers, request.attributes.getOrNull(LoggingPlugin.includeMetroRevisionHeaderKey) == true)
            interceptorTokens.getOrNull()?.intercept(request)
        }
    }
}
