/*
 * Asks the app server for the acknowledgement entries of a metro id. It decodes the reply as an
 * MVAckResponse and hands back only its list of acks.
 */
package com.cytadex.data.acknowledgement.remote

import com.cytadex.core.network.Backend
import com.cytadex.core.network.sendAndReadResponse
import com.telmezo.cytadex.protocol.metroinfo.MVAck
import com.telmezo.cytadex.protocol.metroinfo.MVAckResponse
import app.core.AppConfig as AppProperties
import com.cytadex.core.network.withUrlParameters
import io.ktor.client.HttpClient

class DefaultAcknowledgementRemoteDataSource(
    private val appProperties: AppProperties,
    private val client: HttpClient,
) {

    suspend fun getAcknowledgements(metroId: String): List<MVAck> {
        // The URL parameters are added inside the request builder block before the request is
        // sent.
        return client.sendAndReadResponse<MVAckResponse>(
            backend = Backend.APP_SERVER,
            path = "V5/Acknowledgments/GetAcknowledgements",
        ) { withUrlParameters { append("language", metroId) } }.acks
    }
}
