/*
 * Stores and reads tracking events for one tracker id at a time through the eventQueries of a
 * TrackerDatabase. Events go in as JSON written by the TrackingEvent serializer and come back
 * through the same serializer, with each row's persistenceId copied onto the decoded event. Failed
 * writes and counts yield -1, and a failed decode skips its row; getEventBatch and the two delete
 * methods let query errors reach the caller.
 */
package com.zalririx.sdk.internal.adapters.sqlite

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.SortedEventsBatch
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.utils.JsonSerializers
import kotlinx.serialization.builtins.nullable

internal class EventsDelightAdapter(
    private val database: TrackerDatabase
): TrackingEventDao {

    private val eventsDelightName: String = "EventsDelightAdapter"

    /**
     * Returns the maxPersistenceId of the single row that selectByName yields; a null value or any
     * exception, including one from executeAsOne, gives -1.
     */
    override fun countEvents(trackerId: TrackerId): Long {
        return try {
            database.eventQueries().selectByName(trackerId.value()).executeAsOne()
                .maxPersistenceId ?: -1
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Rows whose event_json is null, decodes to null or fails to decode are dropped by mapNotNull,
     * so the batch can hold fewer events than rows, in the order the query returned them.
     */
    override fun getEventBatch(trackerId: TrackerId, maxId: Int): SortedEventsBatch {
        return database
            .eventQueries()
            .selectStateByKeyAndTime(trackerId.value(), maxId.toLong())
            .executeAsList()
            .mapNotNull { trackerState ->
                var savedState: com.zalririx.sdk.internal.domains.events.TrackingEvent? = null
                try {
                    // The row's persistenceId overwrites whatever the decoded event carried.
                    savedState =
                        trackerState.event_json?.let { JsonSerializers.json.decodeFromString(com.zalririx.sdk.internal.domains.events.TrackingEvent.serializer().nullable, it) }?.also { state ->
                            state.persistenceId = trackerState.persistenceId
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                savedState
            }
            .let { SortedEventsBatch(events = it) }
    }

    override fun deleteEventsUpTo(trackerId: TrackerId, id: Long) {
        // Passes the id first and the tracker id's string value second to insertState.
        database.eventQueries().insertState(id, trackerId.value())
        val count = database
            .eventQueries()
            .selectPendingStates()
            .executeAsOne()

    }

    override fun deleteEvents(trackerId: TrackerId) {
        // Matches rows by the same tracker id string that selectByName uses for reads.
        database.eventQueries().deleteByName(trackerId.value())
        val count = database
            .eventQueries()
            .selectPendingStates()
            .executeAsOne()

    }

    override fun insertEvent(
        trackerId: TrackerId,
        event: com.zalririx.sdk.internal.domains.events.TrackingEvent
    ): Long {
        // An event whose timestamp is exactly the epoch (0 ms) is not stored and yields -1, the
        // same value used for failures.
        if (event.timestamp.toEpochMilli() == 0L) {
            return -1
        }
        try {
            val eventJson = JsonSerializers.json.encodeToString(
                com.zalririx.sdk.internal.domains.events.TrackingEvent.serializer(), event
            )
            // Stores the event's runtime class name beside the JSON, so a subclass is recorded
            // under its concrete name.
            database.eventQueries()
                .updateState(trackerId.value(), event::class.java.name, eventJson)
            // The return value is the single Long that selectAllStates yields, read after the
            // write.
            val maxPersistenceId: Long = database.eventQueries().selectAllStates().executeAsOne()
            return maxPersistenceId
        } catch (e: Exception) {
            // Any exception from encoding or from the queries becomes -1.
            return -1
        }
    }

}
