/*
 * Fetches a metro area's data from the CDN backend as an MVMetroAreaData message. The id, revision
 * and language go into the URL parameters, which MetroDataUrlParameters builds.
 */
package com.cytadex.data.gtfs.metrodata.remote

import com.cytadex.core.network.Backend
import com.cytadex.core.network.sendAndReadResponse
import com.cytadex.core.network.withUrlParameters
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData
import io.ktor.client.HttpClient

class DefaultMetroDataRemoteDataSource(private val client: HttpClient) {

    suspend fun getMetroData(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
    ): MVMetroAreaData {
        return client.sendAndReadResponse<MVMetroAreaData>(
            backend = Backend.CDN_SERVER,
            path = "V4/GetMetroData",
        ) {
            // MetroDataUrlParameters is itself a function over the URL parameter builder, so
            // passing it here applies its appends to this request.
            withUrlParameters(MetroDataUrlParameters(
                metroAreaId = metroId,
                metroRevisionNumber = metroRevision,
                gtfsLanguage = metroLanguage,
            ))
        }
    }
}
