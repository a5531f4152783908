/*
 * Publishes the current set of tracking-idle reasons as a DataEvent named trackingIdleReason, with
 * a JSON payload of the form {"reason": [...]} and a timestamp from the server clock.
 * updateCapabilities builds the event through createEvent and compares it with lastEvent. It drops
 * the event when the data is equal and isDuplicate finds less than one second between the two.
 * Otherwise it stores the event and calls every listener while holding the listener lock.
 */
package com.zalririx.sdk.internal.services.device

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.monitor.MonitorType
import com.zalririx.sdk.internal.utils.durationBetween
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray
import java.util.Collections
import java.util.EnumSet
import java.util.HashSet

internal class TrackingIdleTracker(private val serverClock: SyncService) : DeviceCapabilityMonitor {

    private var listeners: MutableSet<DeviceChangeListener> = Collections.synchronizedSet(HashSet())
    private var lastEvent: DataEvent? = null

    override fun addListener(listener: DeviceChangeListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: DeviceChangeListener) {
        val listenerHash = listener.hashCode()
        val listenerCount = listeners.size

        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    override fun updateCapabilities(reasons: EnumSet<JourneyTracking.TrackingIdleReason>) {
        // EnumSet iterates in declaration order, so the same set of reasons always produces the
        // same array and equal payloads compare equal.
        val reasonNames = reasons.map { reason: JourneyTracking.TrackingIdleReason -> reason.name }
        val event = createEvent(serverClock, reasonNames)

        // skip an event carrying the same data as the last one within a second
        val previousEvent = lastEvent
        if (previousEvent != null && isDuplicate(previousEvent, event)) {
            return
        }
        // lastEvent changes only when an event is delivered, so repeated identical calls are
        // compared with the last delivered event, not the last dropped one.
        lastEvent = event

        synchronized(listeners) {
            // The set is iterated directly under its lock, so a listener must not add or remove
            // listeners from onEvent.
            for (listener in listeners) {
                listener.onEvent(event)
            }
        }
    }

    override fun reset() {
        synchronized(listeners) {
            // lastEvent is kept, so an identical update within a second after reset is still
            // dropped.
            listeners.clear()
        }
    }

    private fun isDuplicate(previousEvent: DataEvent, currentEvent: DataEvent): Boolean {
        val previousData = previousEvent.data
        val currentData = currentEvent.data
        val similarData = previousData == currentData
        val previousTimestamp = previousEvent.timestamp
        val currentTimestamp = currentEvent.timestamp

        val duration = durationBetween(currentTimestamp, previousTimestamp)
        // The limit is strict: a duration of exactly 1000 ms is not fresh, so that event is
        // delivered.
        val isDelayFresh = duration.compareTo(Duration.ofMillis(1000)) < 0

        return similarData && isDelayFresh
    }

    override val type = MonitorType.TRACKING_IDLE

    companion object {
        private val TAG = "k"

        private fun addReasons(reasons: List<String>, builder: JsonArrayBuilder) {
            for (reason in reasons) {
                val element = JsonPrimitive(reason)
                builder.add(element)
            }
        }

        fun createEvent(serverClock: SyncService, reasons: List<String>): DataEvent {
            val payload = buildJsonObject {
                putJsonArray("reason") { addReasons(reasons, this) }
            }

            return DataEvent(
                "trackingIdleReason",
                payload,
                TrackingEventSource.APP,
                serverClock.timer
            )
        }
    }
}
