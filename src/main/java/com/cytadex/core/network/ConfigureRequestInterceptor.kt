package com.cytadex.core.network

import java.util.Optional

/**
 * Rewrites the request URL to the configured backend host and adds app headers for app backend
 * requests. Runs before sending.
 */
internal suspend fun interceptRequest(
    context: ac0.c_2,
    backendHostProvider: Optional<BackendHostProvider>,
    appHeadersProvider: AppHeadersProvider,
) {
    val attributes = context.f
    val backendHost = backendHostProvider.orElse(null)
    val backendHostKey = attributes.f(backendAttributeKey)

    // Without a provided host or a backend attribute the URL is left as built; a missing path
    // attribute yields just the base URL.
    if (backendHost != null && backendHostKey != null) {
        val baseUrl = backendHost.getBaseUrl()
        val urlPath = attributes.f(pathAttributeKey)

        ac0.e_2.a(context, baseUrl + (urlPath ?: ""))
    }

    // App headers are added only to requests sent to the app backend host
    if (kotlin.text.o_2.l(context.a.a, "app-backend.example", false)) {
        val includeMetroRevision =
            attributes.f(LoggingPlugin.includeMetroRevisionHeaderKey) == true

        appHeadersProvider.addHeaders(context.c, includeMetroRevision)
    }
}
