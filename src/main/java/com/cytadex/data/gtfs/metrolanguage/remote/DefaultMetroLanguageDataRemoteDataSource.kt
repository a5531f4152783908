/*
 * Fetches a metro area's language data from the CDN backend's V4/GetMetroLanguages endpoint. The
 * metro area id and revision number are sent as URL parameters, and the response is read as
 * MVMetroLanguagesResponse.
 */
package com.cytadex.data.gtfs.metrolanguage.remote

import com.cytadex.core.network.Backend
import com.cytadex.core.network.sendAndReadResponse
import com.cytadex.core.network.withUrlParameters

import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguagesResponse

import io.ktor.client.HttpClient

class DefaultMetroLanguageDataRemoteDataSource(
    private val client: HttpClient,
) {
    suspend fun getMetroLanguageData(
        metroAreaId: String,
        metroRevisionNumber: String,
    ): MVMetroLanguagesResponse =
        client.sendAndReadResponse<MVMetroLanguagesResponse>(Backend.CDN_SERVER, "V4/GetMetroLanguages") {
            withUrlParameters {
                // Both values are appended exactly as passed, without checks.
                append("metroAreaId", metroAreaId)
                append("metroRevisionNumber", metroRevisionNumber)
            }
        }
}
