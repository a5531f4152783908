/*
 * Adds `User-Agent` and `X-App-Domain` headers, built from the current SDK parameters, to each
 * request. Parameters can be replaced or set to null through `setSdkParameters`. With null
 * parameters the original request proceeds unmodified. `proceedWithHeaders` lets a caller supply
 * its own builder in place of a fresh one.
 */
package com.zalririx.sdk.internal.adapters.https.interceptors

import android.content.Context
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.UserAgentFactory
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * An interceptor for network requests which sets the `User-Agent` and `X-App-Domain` header.
 *
 * @param context Used to build the user agent.
 * @param zalririxSdkParameters The SDK parameters.
 */
class UserAgentInterceptor(
    private val context: Context,
    zalririxSdkParameters: ZalririxSdkParameters
) : Interceptor {
    /**
     * Nullable, so setting it to null turns header injection off.
     */
    private var sdkParameters: ZalririxSdkParameters? = zalririxSdkParameters

    fun setSdkParameters(sdkParameters: ZalririxSdkParameters?) {
        this.sdkParameters = sdkParameters
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        proceedWithHeaders(chain, chain.request().newBuilder())

    fun proceedWithHeaders(chain: Interceptor.Chain, builder: Request.Builder): Response =
        sdkParameters?.let { sdkParameters ->
            builder.apply {
                // `addHeader` appends, so an existing `User-Agent` on the request is kept
                // alongside this one.
                addHeader("User-Agent", UserAgentFactory.userAgent(context, sdkParameters).value)
                addHeader("X-App-Domain", sdkParameters.appDomain.value)
            }.run {
                chain.proceed(build())
            }
        } ?: chain.proceed(chain.request())
}
