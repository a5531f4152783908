package com.cytadex.data.tripplan.history.local

import androidx.datastore.core.DataStore
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.history.HistoryTripPlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

/**
 * All reads and writes go through the DataStore.
 */
internal class DefaultHistoryTripPlansLocalDataSource(
    private val dataStore: DataStore<HistoryTripPlanCollection>
) {

    /**
     * Items older than this duration are filtered out when the list of histories is read, and dropped from the store on the next update.
     */
    val maxAge: Duration = 30.days

    // Emits the stored history trip plans without the expired ones
    fun getHistoryTripPlans(): Flow<Sequence<HistoryTripPlan>> =
        dataStore.data.map { collection -> filterExpired(collection.historyTripPlans.asSequence()) }

    /**
     * Reads one snapshot of the store. Unlike getHistoryTripPlans, expired plans are not filtered
     * here, so an expired plan is still returned until the next update removes it.
     */
    suspend fun getHistoryTripPlan(requestId: String): HistoryTripPlan? {
        return dataStore.data.firstOrNull()?.historyTripPlansById?.get(requestId)
    }

    suspend fun setHistoryTripPlan(historyTripPlan: HistoryTripPlan) {
        // Expired plans are pruned on every write, so the stored list only holds plans within
        // maxAge. The result is still newest first, except that a new plan is appended at the end.
        dataStore.updateData { collection ->
            val historyTripPlans =
                filterExpired(collection.historyTripPlans.asSequence()).toMutableList()

            // Replace an existing entry with the same id, or append a new one
            val existingIndex = historyTripPlans.indexOfFirst { it.requestId == historyTripPlan.requestId }
            if (existingIndex >= 0) {
                historyTripPlans[existingIndex] = historyTripPlan // Update
            } else {
                historyTripPlans.add(historyTripPlan) // Insert
            }
            HistoryTripPlanCollection(historyTripPlans)
        }
    }

    /**
     * When the id is absent, the same collection is returned untouched, so expired plans are not
     * pruned in that case.
     */
    suspend fun removeHistoryTripPlan(id: String) {
        dataStore.updateData { collection ->
            if (collection.historyTripPlansById.containsKey(id)) {
                // Remove the historyTripPlan which matches the provided id
                HistoryTripPlanCollection(
                    filterExpired(collection.historyTripPlans.asSequence().filterNot { it.requestId == id }).toList()
                )
            } else collection
        }
    }

    /**
     * Sorts newest first, then drops plans created before now minus maxAge. With maxAge of 30
     * days, a plan created 31 days ago is dropped, while one created exactly 30 days ago is kept.
     */
    private fun filterExpired(source: Sequence<HistoryTripPlan>): Sequence<HistoryTripPlan> {
        val now = UtcTime.now()
        val validFrom = now - maxAge
        return source
            .sortedByDescending { it.creationTime } // Keep the list sorted
            .filter { it.creationTime >= validFrom } // Ensure that expired items do not surface up
    }

}
