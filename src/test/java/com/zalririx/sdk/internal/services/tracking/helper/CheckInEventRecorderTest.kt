/*
 * Checks that CheckInEventRecorder keeps a check-in attempt through CheckInAttemptStore and later
 * writes it into the events database as two checkIn events. A proxy SyncService serves the clock
 * from the mutable now, so the attempt is stamped at 1_000 and its recording at 5_000. A second
 * recorder built on the same application must read the stored attempt back, and calling
 * runForTracker twice must still leave exactly two events.
 */
package com.zalririx.sdk.internal.services.tracking.helper

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.sqlite.EventsDelightAdapter
import com.zalririx.sdk.internal.dagger.StorageModule
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import com.zalririx.sdk.internal.utils.CheckInAttemptStore
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A check-in attempt is kept on disk and, once the tracker exists, recorded as its begin and success events. */
@RunWith(RobolectricTestRunner::class)
class CheckInEventRecorderTest {
    /**
     * Read on every getTimer call, so changing it moves the clock both recorders see.
     */
    private var now = 1_000L
    /**
     * Only getTimer is answered; every other SyncService method returns null.
     */
    private val clock = SyncService::class.java.cast(
        Proxy.newProxyInstance(SyncService::class.java.classLoader, arrayOf(SyncService::class.java)) { _, method, _ ->
            if (method.name == "getTimer") ServerClockTime(TimeSourceType.SERVER_CLOCK, Instant.ofEpochMilli(now)) else null
        }
    )

    @Test
    fun theAttemptTimeBeginsTheTrackerAndIsRecordedOnce() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val storage = StorageModule()
        val events = EventsDelightAdapter(storage.provideDatabaseAdapter(storage.provideSqlDriver(app)))
        val id = TrackerId.create("tracker-1")
        // The attempt is taken while now is 1_000, which the test expects as the begin event's
        // timestamp.
        CheckInEventRecorder(clock, CheckInAttemptStore(app), events).runSuspended()

        now = 5_000L
        // a new recorder (as after a restart) reads the attempt back from the file
        val recorder = CheckInEventRecorder(clock, CheckInAttemptStore(app), events)
        recorder.runForTracker(id)
        // A second call for the same tracker must add nothing.
        recorder.runForTracker(id)

        // The limit of 10 is above the two expected events, so a duplicate would show up in the
        // list.
        val recorded = events.getEventBatch(id, 10).events.map { it as DataEvent }
        assertEquals(listOf("checkIn" to 1_000L, "checkIn" to 5_000L), recorded.map { it.subtype to it.timestamp.toEpochMilli() })
        // state is taken from the event data with its surrounding quotes trimmed, so it compares
        // as a plain string.
        assertEquals(listOf("begin", "success"), recorded.map { it.data["state"].toString().trim('"') })
    }
}
