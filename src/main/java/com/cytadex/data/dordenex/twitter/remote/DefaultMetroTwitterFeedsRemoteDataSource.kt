/*
 * Fetches a metro's Twitter feeds from the CDN backend with a request that has no body, returning
 * the response decoded as its protocol type.
 */
package com.cytadex.data.dordenex.twitter.remote

import com.cytadex.core.network.Backend
import com.cytadex.core.network.sendAndReadResponse
import com.cytadex.core.network.withUrlParameters
import com.telmezo.cytadex.protocol.twitterservicealerts.MVGetMetroTwitterFeedsResponse
import io.ktor.client.HttpClient

public class DefaultMetroTwitterFeedsRemoteDataSource(private val client: HttpClient) {
    public suspend fun getMetroTwitterFeeds(
        metroId: String,
        revision: String,
    ): MVGetMetroTwitterFeedsResponse {
        return client.sendAndReadResponse<MVGetMetroTwitterFeedsResponse>(
            backend = Backend.CDN_SERVER,
            path = "V5/ServiceAlerts/MetroTwitterFeeds",
            body = null,
        ) {
            // Both values are appended as URL parameters, so a new revision yields a different
            // request URL.
            withUrlParameters {
                append("metro_area_id", metroId)
                append("metro_revision", revision)
            }
        }
    }
}
