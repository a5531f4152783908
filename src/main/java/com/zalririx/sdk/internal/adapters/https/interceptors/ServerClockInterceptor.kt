/*
 * Passes every request through unchanged. On a successful response it reads the server's `Date`
 * header and resets the sync service when that service reports itself expired for the server's
 * time. The response is returned unchanged in every branch.
 */
package com.zalririx.sdk.internal.adapters.https.interceptors

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.clock.HttpDateParser
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An interceptor for network requests which adjusts the SDKs server time with what the server
 * reported.
 */
internal class ServerClockInterceptor(
    private val serverClock: SyncService
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // the response, if it was successful
        var successfulServerClockResponse: Response? = null

        // Rebuilding yields an equal copy of the request; nothing is added to it.
        val newRequest = chain.request().newBuilder().build()
        val response = chain.proceed(newRequest)

        if (response.isSuccessful) {
            successfulServerClockResponse = response
        }

        // Failed responses, and responses without a `Date` header, skip the clock check entirely.
        successfulServerClockResponse
            ?.header("Date", null)
            ?.let {
                try {
                    // The header is parsed as an HTTP date and converted to epoch milliseconds for
                    // `Instant`.
                    val dateOfServerResponse = HttpDateParser.parseDate(it).time
                    val serverInstant = Instant.ofEpochMilli(dateOfServerResponse)

                    if (serverClock.isExpired(serverInstant)) {
                        serverClock.reset()
                    }
                    return response
                } catch (e: Exception) {
                    e.message
                    return response
                }
            }

        return response
    }

    companion object
}
