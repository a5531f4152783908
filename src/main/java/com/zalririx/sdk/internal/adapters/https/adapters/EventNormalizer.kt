package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent

/**
 * Returns a new list of the same order and size in which each PositionEvent is replaced by its
 * normalize() result and all other events are kept.
 */
fun List<TrackingEvent>.normalizePositionEvents(): List<TrackingEvent> =
    map { event ->
        if (event is PositionEvent) {
            event.normalize()
        } else {
            event
        }
    }
