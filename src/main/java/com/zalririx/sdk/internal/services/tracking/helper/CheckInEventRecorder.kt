/*
 * Records check-in attempts and later turns the stored attempt into tracking events. runSuspended
 * stores a request stamped with the current server clock time. runForTracker loads that request
 * and, if it has a time, inserts a "begin" event at the stored time. It then inserts a "success"
 * event at the current time. Events appear only if runSuspended ran earlier.
 */
package com.zalririx.sdk.internal.services.tracking.helper

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.sqlite.TrackingEventDao
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.utils.CheckInAttemptData as RemoteRequest
import com.zalririx.sdk.internal.utils.RemoteRequester
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CheckInEventRecorder(
    private val serverClock: SyncService,
    private val checkInAttemptStorage: RemoteRequester,
    private val eventsSqliteAdapter: TrackingEventDao
) :
    TrackingHelper {

    /**
     * Produces an event named checkIn with source APP and a JSON body such as {"state":"begin"}.
     */
    private fun createCheckInEvent(state: String, serverClockTime: ServerClockTime): DataEvent {
        return DataEvent(
            "checkIn", buildJsonObject { put("state", state) }, TrackingEventSource.APP, serverClockTime
        )
    }

    override suspend fun runSuspended() {
        val request = RemoteRequest(serverClock.getTimer())
        checkInAttemptStorage.send(request)
    }

    override suspend fun runForTracker(trackerId: TrackerId) {
        // If load returns null or the stored time is null, no events are inserted.
        checkInAttemptStorage.load()?.serverClockTime
            ?.let { serverClockTime: ServerClockTime ->
                eventsSqliteAdapter.insertEvent(
                    trackerId, createCheckInEvent("begin", serverClockTime)
                )
                eventsSqliteAdapter.insertEvent(
                    trackerId, createCheckInEvent("success", serverClock.getTimer())
                )
            }
        // Runs after the inserts, and also when nothing was loaded.
        checkInAttemptStorage.refresh()
    }
}
