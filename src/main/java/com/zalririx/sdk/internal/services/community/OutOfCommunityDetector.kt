/*
 * Decides from a stream of positions whether the device has left a community area. Each position
 * passes a cooldown check, then PositionFilter, then a containment test. Three accepted outside
 * positions with no inside one between them raise an alert. After an alert, events are ignored for
 * five minutes.
 */
package com.zalririx.sdk.internal.services.community

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.community.geometry.CommunityGeometry
import com.zalririx.sdk.internal.services.community.geometry.toGeometry

internal class OutOfCommunityDetector(
    private val area: CommunityGeometry,
    private val positionFilter: PositionFilter = PositionFilter()
) {

    private var lastOutOfCommunityAt: Instant? = null
    private val recentPositions = mutableListOf<PositionEvent>()
    private lateinit var outOfCommunityListener: (Boolean) -> Unit

    private fun recordAlertTime() {
        lastOutOfCommunityAt = Instant.now()
    }

    fun onPositionEvent(positionEvent: PositionEvent) {
        if (isInAlertCooldown()) {
            return
        }

        if (!positionFilter.accept(positionEvent)) {
            return
        }

        // Each accepted inside position clears the streak and reports false again, even when
        // nothing changed. Example: out, out, in, out leaves a streak of one, while out, out, out
        // alerts.
        if (area.contains(positionEvent.position.toGeometry())) {
            recentPositions.clear()

            outOfCommunityListener(false)
        } else if (recentPositions.add(positionEvent) && recentPositions.size >= 3) {
            // Alert --> reset alert history
            recentPositions.clear()
            recordAlertTime()

            outOfCommunityListener(true)
        }
    }

    fun reset() {
        lastOutOfCommunityAt = null
        recentPositions.clear()
        outOfCommunityListener(false)
    }

    /**
     * 300_000 ms is five minutes, inclusive at the bound. Events dropped here never reach the
     * filter, so its reference stays the last position accepted before the alert.
     */
    fun isInAlertCooldown() = lastOutOfCommunityAt != null &&
            lastOutOfCommunityAt!!.durationTo(Instant.now()).toMillis() <= 300_000L

    fun setOutOfCommunityListener(listener: (Boolean) -> Unit) {
        this.outOfCommunityListener = listener
    }

}
