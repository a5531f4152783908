/*
 * Stores heartbeat events for two trackers in the SDK's SQLite database through
 * EventsDelightAdapter under Robolectric, then checks what batches, counts and deletes return.
 * Events come back per tracker in insertion order, with the ids that insertEvent returned.
 * deleteEventsUpTo removes events up to and including the given id. deleteEvents clears one
 * tracker while the other tracker's events stay.
 */
package com.zalririx.sdk.internal.adapters.sqlite

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.dagger.StorageModule
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The tracking events a tracker records, kept in the SDK's database until they are flushed. */
@RunWith(RobolectricTestRunner::class)
class TrackingEventStoreTest {
    private val storage = StorageModule()
    private val events = EventsDelightAdapter(
        storage.provideDatabaseAdapter(storage.provideSqlDriver(RuntimeEnvironment.getApplication()))
    )

    private fun heartbeat(at: Long) =
        HeartbeatEvent(TrackingEventSource.APP, ServerClockTime(TimeSourceType.SERVER_CLOCK, Instant.ofEpochMilli(at)))

    @Test
    fun eventsAreKeptPerTrackerInOrderAndDeletedUpToTheHandledOne() {
        val tracker = TrackerId.create("tracker-1")
        val other = TrackerId.create("tracker-2")
        // insertEvent returns the stored row's id, which the batch below reports as persistenceId.
        val first = events.insertEvent(tracker, heartbeat(1_000))
        val second = events.insertEvent(tracker, heartbeat(2_000))
        events.insertEvent(other, heartbeat(3_000))
        // an event without a time is not stored
        assertEquals(-1L, events.insertEvent(tracker, heartbeat(0)))

        val batch = events.getEventBatch(tracker, 10)
        assertEquals(listOf(first, second), batch.events.map { it.persistenceId })
        // Timestamps read back as the epoch milliseconds they were stored with, in insertion
        // order.
        assertEquals(listOf(1_000L, 2_000L), batch.events.map { it.timestamp.toEpochMilli() })
        // the flusher deletes up to this id once the batch is sent
        assertEquals(second, batch.maxPersistenceId())
        assertEquals(second, events.countEvents(tracker))

        // The bound is inclusive: deleting up to first removes first and keeps second.
        events.deleteEventsUpTo(tracker, first)
        assertEquals(listOf(second), events.getEventBatch(tracker, 10).events.map { it.persistenceId })

        events.deleteEvents(tracker)
        assertEquals(0, events.getEventBatch(tracker, 10).events.size)
        // With no events left, countEvents returns -1 rather than 0.
        assertEquals(-1L, events.countEvents(tracker))
        // Clearing tracker-1 leaves tracker-2's single event in place.
        assertEquals(1, events.getEventBatch(other, 10).events.size)
    }
}
