package com.cytadex.domain.tripplan

import kotlinx.coroutines.flow.FlowCollector

/**
 * Metro-specific FlowCollector that intercepts repository history results:
 * filters requests to the given metro and keeps at most `15` requests (after filtering).
 *
 */
class GetMetroHistoryTripPlansCollector<T>(
    private val downstream: FlowCollector<Any?>,
    private val historyUseCase: HistoryTripPlansUseCase,
    private val metroId: String
) : FlowCollector<T>
{
    override suspend fun emit(value: T)
    {
        // A value that is not a Sequence throws ClassCastException here; each element must be a
        // MetroTripRequest.
        val allRequests = value as Sequence<*>
        val metroFilteredRequests = allRequests.filter { (it as MetroTripRequest).metroId == metroId }
        // The cap of 15 applies after filtering, so other metros' requests never use up slots; the
        // sequence stays lazy until downstream iterates it.
        val maxMetroRequests = metroFilteredRequests.take(15)
        downstream.emit(maxMetroRequests)

    }
}
