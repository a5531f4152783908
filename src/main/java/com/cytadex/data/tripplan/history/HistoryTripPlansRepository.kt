/*
 * Loads, saves, observes and removes history trip plans by request id; the flow exposes them as a
 * map with string keys.
 */
package com.cytadex.data.tripplan.history

import kotlinx.coroutines.flow.Flow

interface HistoryTripPlansRepository {

    suspend fun loadHistoryTripPlan(requestId: String): HistoryTripPlan?

    suspend fun setHistoryTripPlan(historyTripPlan: HistoryTripPlan)

    fun getHistoryTripPlansFlow(): Flow<Map<String, HistoryTripPlan>>

    suspend fun removeHistoryTripPlan(requestId: String)
}
