/*
 * Fetches a metro area's revision from the CDN backend, passing the metro id as the metroAreaId
 * URL parameter.
 */
package com.cytadex.data.gtfs.metrorevision.remote

import com.cytadex.core.network.Backend
import com.cytadex.core.network.sendAndReadResponse
import com.cytadex.core.network.withUrlParameters
import com.telmezo.cytadex.protocol.sync.MVMetroRevisionResponse
import io.ktor.client.HttpClient

class DefaultMetroRevisionInfoRemoteDataSource(private val client: HttpClient) {

    suspend fun getMetroRevision(metroId: String): String {
        val response = client.sendAndReadResponse<MVMetroRevisionResponse>(
            backend = Backend.CDN_SERVER,
            path = "V4/MetroInfo/MetroRevisionNumber",
        ) {
            withUrlParameters { append("metroAreaId", metroId) }
        }
        // The repository stores and compares revisions as String, so the response's revisionNumber
        // is converted here.
        return response.revisionNumber.toString()
    }
}
