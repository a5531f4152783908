/*
 * Adds a fixed set of headers to every request. The map is copied from the configuration at
 * construction and can later be swapped wholesale through `setHeaders`. Copies are taken each
 * time, so later changes to a caller's map do not reach requests.
 */
package com.zalririx.sdk.internal.adapters.https.interceptors

import com.zalririx.sdk.internal.adapters.https.RequestConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An interceptor for network requests that set mandatory headers.
 *
 * @property httpRequestConfiguration The http request configuration containing the headers.
 */
class HeadersInterceptor(private val httpRequestConfiguration: RequestConfig) : Interceptor {

    private var headers: Map<String, String> = synchronized(this) {
        httpRequestConfiguration.headers.toMap()
    }

    fun setHeaders(headers: Map<String, String>) {
        this.headers = synchronized(this) {
            headers.toMap()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        synchronized(this) {
            // `addHeader` appends, so a header the request already carries under the same name is
            // sent twice.
            headers.forEach {
                builder.addHeader(it.key, it.value)
            }
        }
        return chain.proceed(builder.build())
    }
}
