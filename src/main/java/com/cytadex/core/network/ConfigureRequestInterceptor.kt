/*
 * Rewrites an outgoing request's URL to the provider's base URL plus the stored path when a host
 * provider exists and the request has the backend attribute. App headers are then added only if
 * the resulting host matches the app backend, so the rewrite must come first.
 */
package com.cytadex.core.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import java.util.Optional

internal suspend fun interceptRequest(
    context: HttpRequestBuilder,
    backendHostProvider: Optional<BackendHostProvider>,
    appHeadersProvider: AppHeadersProvider,
) {
    val attributes = context.attributes
    val backendHost = backendHostProvider.orElse(null)
    val backendHostKey = attributes.getOrNull(backendAttributeKey)

    if (backendHost != null && backendHostKey != null) {
        val baseUrl = backendHost.getBaseUrl()
        val urlPath = attributes.getOrNull(pathAttributeKey)

        context.url(baseUrl + (urlPath ?: ""))
    }

    // App headers are added only to requests sent to the app backend host
    if (context.url.host.contains("app-backend.example", false)) {
        // Only an attribute set to true turns the revision header on; an absent attribute counts
        // as false.
        val includeMetroRevision =
            attributes.getOrNull(LoggingPlugin.includeMetroRevisionHeaderKey) == true

        appHeadersProvider.addHeaders(context.headers, includeMetroRevision)
    }
}
