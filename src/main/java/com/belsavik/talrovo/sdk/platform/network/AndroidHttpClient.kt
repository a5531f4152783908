package com.belsavik.talrovo.sdk.platform.network

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.belsavik.talrovo.sdk.exception.TalroVoSdkException
import com.belsavik.talrovo.sdk.internal.models.network.HttpMethod
import com.belsavik.talrovo.sdk.jobs.network.HttpResponseListener
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * An implementation of the [PlatformHttpClient] interface that sends all TalroVo network requests
 * via OkHttp
 *
 * @param okHttpClient The OkHttp client to use for sending network requests
 * @param responseCallbackFactory The factory that creates callback handlers for network responses
 */
open class AndroidHttpClient(
    private val okHttpClient: OkHttpClient,
    private val responseCallbackFactory: ResponseCallback.Factory
) : PlatformHttpClient {
    /**
     * Create an appropriate [RequestBody] for the contents of the request
     *
     * @param headers The headers for the request
     * @param content The byte array body contents for the request. May be null
     */
    private fun createRequestBody(
        headers: Map<String, String>,
        content: ByteArray?
    ): RequestBody {
        // When the Content-Type value cannot be parsed, toMediaType throws
        // IllegalArgumentException.
        val contentMediaType = headers["Content-Type"]?.toMediaType()
        // A null body becomes an empty one, because OkHttp requires a body for DELETE, PATCH, POST
        // and PUT.
        return (content ?: ByteArray(0)).toRequestBody(contentMediaType)
    }

    /**
     * Build an OkHttp [Request] object from the common network request parameters
     */
    fun buildRequest(
        uri: Uri,
        headers: Map<String, String>,
        method: HttpMethod,
        content: ByteArray?
    ): Request {
        // Every request must carry a Content-Type, GET included, even though GET sends no body.
        if (!headers.containsKey("Content-Type")) {
            throw TalroVoSdkException("You must supply a Content-Type header")
        }

        return Request.Builder()
            .url(uri.toString())
            .headers(headers.toHeaders())
            .apply {
                // The body is built for every method, but GET ignores it.
                val contentBody = createRequestBody(headers, content)
                when (method) {
                    HttpMethod.DELETE -> delete(contentBody)
                    HttpMethod.GET -> get()
                    HttpMethod.PATCH -> patch(contentBody)
                    HttpMethod.POST -> post(contentBody)
                    HttpMethod.PUT -> put(contentBody)
                }
            }
            .build()
    }

    /**
     * Build a URL object containing the query parameters
     */
    fun buildUrl(
        url: String,
        queryParams: Map<String, String>
    ): Uri {
        // Query parameters are appended to any already in the url, not replacing them;
        // appendQueryParameter encodes each key and value.
        return Uri.parse(url).buildUpon().apply {
            queryParams.forEach { (key, value) ->
                appendQueryParameter(key, value)
            }
        }.build()
    }

    /** @suppress */
    override fun request(
        url: String,
        method: HttpMethod,
        queryParams: Map<String, String>,
        headers: Map<String, String>,
        content: ByteArray?,
        responseListener: HttpResponseListener
    ) {
        val request = buildRequest(
            buildUrl(url, queryParams),
            headers,
            method,
            content,
        )
        val callback = responseCallbackFactory.create(responseListener)
        // The call goes through the Firebase Performance wrapper so the request is traced, and it
        // runs asynchronously, with results delivered to the callback.
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), callback)
    }

}
