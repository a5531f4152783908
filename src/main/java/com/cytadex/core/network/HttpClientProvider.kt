package com.cytadex.core.network

import io.ktor.client.HttpClient

/**
 * Interface for providing a Ktor [HttpClient] instance.
 */
interface HttpClientProvider {
    /**
     * The Ktor [HttpClient] instance used for making HTTP requests.
     */
    val httpClient: HttpClient
}
