/*
 * Loads a full history trip plan by request id; the result is nullable.
 */
package com.cytadex.data.tripplan.history

interface HistoryTripPlanLookup {

    suspend fun loadHistoryTripPlan(requestId: String): FullHistoryTripPlan?
}
