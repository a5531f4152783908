/*
 * Saves, removes and lists tracker data in the trackerQueries of a TrackerDatabase, keyed by the
 * tracker id's string value. Each TrackerData is converted to a TrackerDataDTO and stored as JSON,
 * and reading reverses that through the DTO's nullable serializer and toTrackerData.
 */
package com.zalririx.sdk.internal.adapters.sqlite

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.utils.JsonSerializers
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString

/** Persists tracker data in sqlite */
internal class TrackerSqliteAdapter(private val database: TrackerDatabase) : TrackerDataDao {

    companion object {}

    /**
     * Returns the single Long that selectAll yields after the write; exceptions from either query
     * reach the caller.
     */
    override fun insertTrackerData(tracker: TrackerData): Long {
        database.trackerQueries().putValue(
            tracker.id.value(),
            JsonSerializers.json.encodeToString(
                TrackerDataDTO.Companion.fromTrackerData(tracker)
            )
        )
        val newRowId: Long = database.trackerQueries().selectAll().executeAsOne()
        return newRowId
    }

    override fun deleteTrackerData(trackerData: TrackerData) {
        // Only the id is used to find the row to remove.
        database.trackerQueries().removeKey(trackerData.id.value())
        val newRowId: Long = database.trackerQueries().selectCompleted().executeAsOne()
    }

    /**
     * Rows that fail to decode or decode to null are skipped, and toSet drops any entry equal to
     * one already kept.
     */
    override fun selectTrackerIds(): Set<TrackerData> {
        return database.trackerQueries().selectPending().executeAsList()
            .mapNotNull {
                try {
                    JsonSerializers.json.decodeFromString(
                        TrackerDataDTO.Companion.serializer().nullable,
                        it.tracker_json
                    )?.toTrackerData()
                } catch (e: Exception) {
                    null
                }
            }.toSet()
    }
}
