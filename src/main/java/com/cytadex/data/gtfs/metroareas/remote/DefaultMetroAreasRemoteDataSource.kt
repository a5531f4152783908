package com.cytadex.data.gtfs.metroareas.remote

import com.cytadex.core.network.Backend
import com.cytadex.core.network.requestCoroutineContext
import com.cytadex.core.network.createListResourceRequestStream
import com.telmezo.cytadex.protocol.users.MVCountriesResponse
import app.core.AppConfig as AppProperties
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import kotlinx.coroutines.withContext

/**
 * Remote data source for the metro areas list.
 */
class DefaultMetroAreasRemoteDataSource(
    private val appProperties: AppProperties,
    private val client: HttpClient,
) {
    /**
     * Get the remote metro aliases list from the CDN.
     * The result is not stored locally.
     */
    suspend fun getMetroAreas(): MVCountriesResponse = withContext(requestCoroutineContext) {
        // Only the call inside withContext runs in requestCoroutineContext. execute() and body()
        // are invoked on its result afterwards, in the caller's context.
        createListResourceRequestStream(
            client = client,
            backend = Backend.CDN_RESOURCES,
            path = buildString {
                // The segments are joined without a leading slash, giving
                // "metro_aliases/myjta/MetroAliases_NoFlags.gz" relative to the CDN backend.
                append("metro_aliases") // base path
                append("/myjta") // app-specific folder on the server
                append("/MetroAliases_NoFlags.gz") // filename constant
            },
        )
    }.execute()
        .body()
}
