/*
 * Turns BeOut lifecycle calls (scheduling, poll and push notifications, aborts, diagnostics) into
 * DataEvent tracking events and hands them to the tracker processor currently held by the trackers
 * manager, dropping them when there is none. Each event is built by buildEvent, which names it
 * after a BeOutEvent value and stamps it with the APP source and the sync service timer. It also
 * carries a JSON object holding only the fields that were supplied. awaitPayload also checks the
 * processor out with the BE_OUT reason after recording the performed event. In the other
 * direction, the instance subscribes to the journey state machine and relays each state change to
 * the listeners added through setStateListener.
 */
package com.zalririx.sdk.internal.services.beout

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutAbortReason
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.tracking.JourneyTrackingService
import com.zalririx.sdk.internal.services.tracking.TrackersManager
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 *
 * BeOutControllerImpl is the BeOutController implementation. BeOut events are added to the live tracker processor.
 *
 * It is a JourneyStateListener and forwards each journey state change to its BeOut state listeners.
 */
internal class BeOutControllerImpl(
    private val trackersManager: TrackersManager,
    journeyTrackingImpl: JourneyTrackingService,
    private val serverClock: SyncService
) : BeOutController, JourneyStateManager.JourneyStateListener {

    init {
        journeyTrackingImpl.stateMachine.addListener(this)
    }

    /**
     * Listeners notified of journey state changes.
     */
    private val listeners: MutableSet<BeOutStateListener> = mutableSetOf()

    /**
     * Listeners are kept in a set, so adding one that is already present leaves a single entry.
     */
    override fun setStateListener(listener: BeOutStateListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    override fun scheduleAt(at: Instant) {
        emitEvent {
            buildEvent(BeOutEvent.beOutScheduled, plannedAt = at)
        }
    }

    /**
     * Unlike the other event methods, this one also ends tracking. The performed event, with the
     * current time as plannedAt, is sent before checkout with the BE_OUT reason, so the processor
     * receives it first. If no processor exists, only a warning is logged.
     */
    override suspend fun awaitPayload() {
        trackersManager.trackerProcessor?.run {
            onEvent(buildEvent(BeOutEvent.beOutPerformed, plannedAt = Instant.now()))
            checkout(CheckoutReason.BE_OUT)
        } ?: Log.w("BeOutTSPImpl", "TrackerProcessor is null")
    }


    override fun onPollReceived(payload: BeOutNotificationPayload) {
        emitEvent {
            buildEvent(BeOutEvent.beOutPollReceived, payload = payload)
        }
    }

    override fun onPushReceived(payload: BeOutNotificationPayload) {
        emitEvent {
            buildEvent(BeOutEvent.beOutPushReceived, payload = payload)
        }
    }

    override fun abort(reason: BeOutAbortReason) {
        emitEvent {
            buildEvent(BeOutEvent.beOutAborted, reason = reason)
        }
    }

    override fun logEvent(message: String) {
        emitEvent {
            buildEvent(BeOutEvent.beOutDiagnostics, diagnosticEvent = Pair(message, Instant.now()))
        }
    }

    /**
     * Called by the journey state machine. Each registered listener receives the same state in
     * turn while the set is locked, so additions through setStateListener cannot interleave with
     * the iteration.
     */
    override fun onStateChanged(state: JourneyStateWithTracker) {
        synchronized(listeners) {
            listeners.forEach {
                it.onJourneyState(state)
            }
        }
    }

    /**
     * Add an BeOut event to the current processor (if it exists).
     * Nothing happen if there is no live tracker.
     *
     * @param eventProvider builds the event. It is only called when a live processor exists.
     */
    private fun emitEvent(eventProvider: () -> TrackingEvent) {
        // The processor is read once. When it is null, the provider is never invoked and no event
        // is built.
        trackersManager.trackerProcessor?.let { processor ->
            processor.onEvent(eventProvider())
        }
    }

    private fun buildEvent(
        event: BeOutEvent,
        reason: BeOutAbortReason? = null,
        payload: BeOutNotificationPayload? = null,
        plannedAt: Instant? = null,
        diagnosticEvent: Pair<String, Instant>? = null
    ): DataEvent {
        // Only non-null arguments add keys. For example, abort produces just a reason entry, while
        // a poll or push produces status, updatedAt and countdownDuration.
        return DataEvent(
            event.name,
            buildJsonObject {
                reason?.let {
                    put("reason", reason.name)
                }
                payload?.let {
                    put("status", payload.status.name)
                    // Instants and durations are stored as milliseconds; for example, a 90-second
                    // countdown becomes 90000.
                    put("updatedAt", payload.updatedAt.toEpochMilli())
                    put("countdownDuration", payload.countdownDuration.toMillis())
                }
                plannedAt?.let {
                    put("plannedAt", plannedAt.toEpochMilli())
                }
                diagnosticEvent?.let {
                    // logEvent fills this pair with its message and the time of the call.
                    put("message", it.first)
                    put("at", it.second.toEpochMilli())
                }
            },
            TrackingEventSource.APP,
            serverClock.timer
        )
    }

    companion object {
    }
}
