/*
 * Filters incoming position events and forwards accepted ones to a listener. An event is accepted
 * only if its timestamp is after the checkout time and its accuracy is at most 100, and its
 * coordinate is then added to a set. Once the set holds three distinct coordinates, onStarted is
 * called, and it is called again on every later accepted event.
 */
package com.zalririx.sdk.internal.services.tracking

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.community.geometry.Latitude
import com.zalririx.sdk.internal.services.community.geometry.Longitude
import com.zalririx.sdk.internal.services.position.PositioningAccuracyProvider

internal class TrackingPositionCollector(private val listener: TrackingPositionListener, private val checkoutTime: Instant) : PositioningAccuracyProvider {

    companion object {
        // maximal acceptable accuracy
        private const val ACCURACY_THRESHOLD = 100

        // number of accepted positions needed before tracking is reported as started
        private const val MIN_POSITIONS = 3
    }

    /**
     * Also serves as the lock, so concurrent events are checked and counted one at a time.
     */
    private var coordinates = mutableSetOf<Coordinate>()

    override fun onEvent(positionEvent: PositionEvent) {
        synchronized(coordinates) {
            if (isAccepted(positionEvent)) {
                coordinates.add(Coordinate(Latitude(positionEvent.latitude), Longitude(positionEvent.longitude)))
                listener.onPosition(positionEvent)
                // Repeated coordinates do not grow the set, so three accepted events at the same
                // spot leave the size at 1 and fire no onStarted.
                if (coordinates.size >= MIN_POSITIONS) {
                    listener.onStarted()
                }
            }
        }
    }

    private fun isAccepted(event: PositionEvent): Boolean {
        return event.timestamp.isAfter(checkoutTime) && event.accuracy <= ACCURACY_THRESHOLD
    }

    /**
     * Always reports HIGH, whatever events have arrived.
     */
    override fun getAccuracyLevel(): PositioningAccuracyLevel {
        return PositioningAccuracyLevel.HIGH
    }
}
