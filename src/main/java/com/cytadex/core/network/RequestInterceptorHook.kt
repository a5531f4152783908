package com.cytadex.core.network

import io.ktor.client.request.HttpRequestBuilder

/**
 * Changes each request of the app's HTTP client before it is sent, after the app headers are added.
 */
interface RequestInterceptorHook {
    suspend fun intercept(request: HttpRequestBuilder)
}
