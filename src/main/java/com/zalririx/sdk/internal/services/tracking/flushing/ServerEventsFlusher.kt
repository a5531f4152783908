/*
 * Sends one tracker's stored events to the server in batches of up to 100 and deletes a batch
 * locally only after the server accepts it. flushLate posts through fetchTrackerStatuses, reacts
 * to two specific server error codes and reports whether a close or checkout event went out.
 * flushLateRemaining posts through updateTrackerStatuses and treats every failure alike. Both
 * return SUCCESS_MORE while the sent batch's highest persistence id is below the caller's bound,
 * which tells the caller to call again for the next batch.
 */
package com.zalririx.sdk.internal.services.tracking.flushing

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.adapters.TrackerStatusAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.sqlite.TrackingEventDao
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.services.tracking.JourneyTrackingService
import com.zalririx.sdk.internal.services.tracking.flushing.LateEventFlusher.LateFlushResult
import com.zalririx.sdk.internal.services.tracking.flushing.LateEventFlusher.LateFlushResult.ERROR
import com.zalririx.sdk.internal.services.tracking.flushing.LateEventFlusher.LateFlushResult.ERROR_TRACKER_CLOSED
import com.zalririx.sdk.internal.services.tracking.flushing.LateEventFlusher.LateFlushResult.SUCCESS_CHECKOUT_SENT
import com.zalririx.sdk.internal.services.tracking.flushing.LateEventFlusher.LateFlushResult.SUCCESS_CLOSE_SENT
import com.zalririx.sdk.internal.services.tracking.flushing.LateEventFlusher.LateFlushResult.SUCCESS_DONE
import com.zalririx.sdk.internal.services.tracking.flushing.LateEventFlusher.LateFlushResult.SUCCESS_MORE
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent
import java.util.EnumSet
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult.Failure
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult.Success

internal open class ServerEventsFlusher(
    private val eventsSqliteAdapter: TrackingEventDao,
    private val eventsHttpAdapter: TrackerStatusAdapter,
    private val journeyTracking: JourneyTrackingService,
    private val stateChangeEventListener: (StateMachineEvent) -> Unit
) : LateEventFlusher {

    companion object {
        private const val FLUSHING_BATCH_SIZE = 100
    }

    override fun flushLate(trackerId: TrackerId, lastPersistenceId: Long): LateFlushResult {
        // Because an accepted batch is deleted, each call reads the next unsent events from the
        // start of the store.
        val eventBatch = eventsSqliteAdapter.getEventBatch(trackerId, FLUSHING_BATCH_SIZE)
        // No network request is made when nothing is stored.
        if (eventBatch.isEmpty) return SUCCESS_DONE

        try {
            when (val result = eventsHttpAdapter.fetchTrackerStatuses(trackerId, eventBatch.events)) {
                is Success -> {
                    // Deletes only up to this batch's highest id, so events stored while the
                    // request was in flight remain for the next call.
                    eventsSqliteAdapter.deleteEventsUpTo(trackerId, eventBatch.maxPersistenceId())

                }
                is Failure -> {
                    // A Failure whose error is not an ErrorResponseInternal throws here, which the
                    // catch below turns into ERROR.
                    when ((result.error as ErrorResponseInternal).code) {
                        // tracker is not active anymore
                        67207169 -> {
                            // The batch is not deleted on this path; only the state machine is
                            // told.
                            stateChangeEventListener(StateMachineEvent.TrackerNotActiveEvent(trackerId))
                            return ERROR_TRACKER_CLOSED
                        }
                        // user started to track elsewhere
                        67207185 -> {
                            // All stored events for the tracker are dropped, not just this batch,
                            // and SUCCESS_DONE stops the caller's loop.
                            eventsSqliteAdapter.deleteEvents(trackerId)
                            stateChangeEventListener(StateMachineEvent.TrackingElsewhereEvent)
                            journeyTracking.listener?.onNotReady(EnumSet.of(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE))

                            return SUCCESS_DONE
                        }
                        else -> {
                            return ERROR
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            return ERROR
        }


        // A close event takes precedence over a checkout event, and either one ends the round even
        // if more events remain stored.
        if (eventBatch.events.any { it is CloseEvent }) {
            return SUCCESS_CLOSE_SENT
        }

        if (eventBatch.events.any { it is CheckoutEvent }) {
            return SUCCESS_CHECKOUT_SENT
        }

        // Example: bound 250, batches ending at 100 and 200 give SUCCESS_MORE, and the batch
        // ending at 250 gives SUCCESS_DONE.
        return if (eventBatch.maxPersistenceId() < lastPersistenceId) {
            SUCCESS_MORE
        } else {
            SUCCESS_DONE
        }
    }

    /**
     * Unlike flushLate, no error code is inspected and close or checkout events do not end the
     * round early.
     */
    override fun flushLateRemaining(trackerId: TrackerId, lastPersistenceId: Long): LateFlushResult {
        val eventBatch = eventsSqliteAdapter.getEventBatch(trackerId, FLUSHING_BATCH_SIZE)
        if (eventBatch.isEmpty) return SUCCESS_DONE

        try {
            when (val result = eventsHttpAdapter.updateTrackerStatuses(trackerId, eventBatch.events)) {
                is Success -> {
                    eventsSqliteAdapter.deleteEventsUpTo(trackerId, eventBatch.maxPersistenceId())
                }
                is Failure -> {
                    return ERROR
                }
            }
        } catch (ex: Throwable) {
            return ERROR
        }

        return if (eventBatch.maxPersistenceId() < lastPersistenceId) SUCCESS_MORE else SUCCESS_DONE
    }
}
