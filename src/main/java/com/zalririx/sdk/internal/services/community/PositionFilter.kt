/*
 * Thins position events: the first is accepted, and each later one only if it is at least
 * IGNORED_DISPLACEMENT_M away from, and DEBOUNCE_INTERVAL_SEC after, the last accepted event.
 */
package com.zalririx.sdk.internal.services.community

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlin.math.abs

internal class PositionFilter {
    private var lastAcceptedEvent: PositionEvent? = null

    fun accept(positionEvent: PositionEvent): Boolean {
        val lastEvent = lastAcceptedEvent
        if (lastEvent != null && (!(lastEvent.distanceBetween(positionEvent) >= IGNORED_DISPLACEMENT_M) ||
                    millisBetween(positionEvent, lastEvent) < 1000 * DEBOUNCE_INTERVAL_SEC)
        ) {
            return false
        }
        // Rejected events do not move the reference. Example: with an event accepted at 0 s, one 3
        // m away at 8 s fails, and the same at 11 s passes.
        lastAcceptedEvent = positionEvent
        return true
    }

    companion object {

        const val IGNORED_DISPLACEMENT_M = 2
        const val DEBOUNCE_INTERVAL_SEC = 10

        /**
         * The absolute value makes the order of the two timestamps irrelevant.
         */
        fun millisBetween(currentEvent: PositionEvent, lastEvent: PositionEvent) =
            abs(Duration.between(currentEvent.timestamp, lastEvent.timestamp).toMillis())

    }

}
