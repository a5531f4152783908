package com.cytadex.core.network

import io.ktor.http.HeadersBuilder as c0_2

/**
 * Adds the app headers to requests sent to the app backend
 */
public interface AppHeadersProvider {
    /**
     * The metro revision header is added only when the request asked for it.
     */
    public suspend fun addHeaders(headers: c0_2, includeMetroRevision: Boolean)
}
