/*
 * Groups stop/line ids by the metro id of their stop, builds one arrivals request from the groups
 * and posts it to the app server, returning the response stream. Each group becomes one
 * requested-arrivals entry carrying that group's stop/line id pairs, and all entries share one
 * arrival-times configuration.
 */
package com.cytadex.data.arrivals.line.remote

import com.cytadex.core.network.Backend
import com.cytadex.core.network.createPostRequestStream
import com.cytadex.data.arrivals.line.TransitWelviRioId
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalTimesConf
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsRequest
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsResponse
import com.telmezo.cytadex.protocol.linearrivals.MVRequestedArrivals
import com.telmezo.cytadex.protocol.linearrivals.MVRequestedArrivalsIds
import com.telmezo.cytadex.protocol.linearrivals.MVStopLineIds
import app.arrivals.convert.ArrivalsRequestConfiguration
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import app.protocol.parseInt

class DefaultTransitWelviRioRemoteDataSource(private val client: HttpClient) {
    suspend fun getTransitWelviRio(
        config: ArrivalsRequestConfiguration,
        welviRioIds: Set<TransitWelviRioId>,
    ): Flow<MVArrivalsResponse> {
        // One requested-arrivals entry per stop scope, holding all stop/line pairs of that scope
        val byStopId = welviRioIds.asSequence().groupBy { it.stopId.metroId }
        // The map key (the metro id) is parsed as the entry's own id, and each grouped id adds a
        // parsed stop/line pair; for example, ids at two stops of metro 7 give one entry for 7
        // with two pairs.
        val arrivalsRequest = byStopId.map { (stopLinesById, scheduleIds) ->
            val array = MVRequestedArrivalsIds.stopLineIds(
                scheduleIds.map {
                    MVStopLineIds(it.stopId.id.parseInt(), it.lineId.id.parseInt())
                }
            )
            MVRequestedArrivals(array, stopLinesById.parseInt())
        }
        val conf = MVArrivalTimesConf(false, false, true, false)
        conf.forceAllArrivalsRetrieval = false
        conf.markForceAllArrivalsRetrievalSet()
        val request = MVArrivalsRequest(arrivalsRequest, conf)
        // Posts to the V4/Arrivals path; the caller collects the returned Flow to receive the
        // responses.
        return client.createPostRequestStream(Backend.APP_SERVER, "V4/Arrivals", request)
    }
}
