/*
 * Fetches app settings from the "info" endpoint through Retrofit, sending a User-Agent header
 * built from the Android context and the SDK parameters. The Retrofit instance is turned into an
 * InfoApi proxy once, at construction. Each fetchAppSettings call then builds the header anew and
 * enqueues the request, so the result reaches the given callback asynchronously.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import android.content.Context
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.InfoRest
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.UserAgentFactory
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header

/**
 *  Http adapter for the info endpoint, using Retrofit.
 */
internal class InfoHttpAdapter(
    private val context: Context,
    authorizedV1WithoutClock: Retrofit,
    private val zalririxSdkParameters: ZalririxSdkParameters,
) : AppSettingsAdapter {

    private val api: InfoApi = authorizedV1WithoutClock.create(InfoApi::class.java)

    override fun fetchAppSettings(callback: HttpCallback<InfoRest>) {
        // The header is rebuilt on every call rather than cached, so it reflects the current
        // context and parameters.
        val userAgent = UserAgentFactory.userAgent(context, zalririxSdkParameters).value
        api.getInfo(userAgent).enqueue(callback)
    }

    /**
     * Retrofit interface specification for the endpoint
     */
    interface InfoApi {
        /**
         * This is a relative path, so it is resolved against the base URL of the Retrofit instance
         * passed in.
         */
        @GET("info")
        fun getInfo(
            @Header("User-Agent")
            userAgent: String
        ): Call<InfoRest>
    }
}
