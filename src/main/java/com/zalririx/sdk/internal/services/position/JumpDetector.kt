/*
 * Counts consecutive position events that stay within 0.0001 degrees of the previous one on both
 * axes while their accuracy value grows, and reports a jump once the count reaches three. Any
 * other event sets the count back to zero, while the first event after construction or reset adds
 * one. State lives in lastPosition and jumpCount, so events must be fed in arrival order, with
 * reset called when starting over.
 */
package com.zalririx.sdk.internal.services.position

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlin.math.abs

/**
 * Detects position jumps: the same coordinates reported repeatedly with worsening accuracy
 */
internal class JumpDetector {
    companion object {
        /**
         * Tolerance in degrees, applied to latitude and longitude separately.
         */
        private const val LAT_LON_DIFFERENCE = 0.0001
        private const val MAX_JUMP_COUNT = 3
    }

    /** Last known point */
    private var lastPosition: PositionEvent? = null
    private var jumpCount = 0

    fun reset() {
        lastPosition = null
        jumpCount = 0
    }

    /**
     * Fresh detector, same spot, accuracies 5, 8 and 12: counts go 1, 2, 3, so the third returns
     * true; a fourth with accuracy 10 resets to 0.
     */
    fun isJump(positionEvent: PositionEvent): Boolean {
        val previous = lastPosition
        // Stored before comparing, so every event becomes the baseline for the next, whatever the
        // result.
        lastPosition = positionEvent

        if (previous != null) {
            if (isSamePosition(previous.position, positionEvent.position) && positionEvent.accuracy > previous.accuracy) {
                jumpCount++
            } else {
                jumpCount = 0
            }
        } else
            jumpCount++

        val jumpDetected = (jumpCount >= MAX_JUMP_COUNT)

        return jumpDetected
    }

    private fun isSamePosition(p1: GeoJsonPoint, p2: GeoJsonPoint): Boolean {
        // Reads longitude first and latitude second; points without exactly two values never
        // match, which resets the count.
        if ((p1.coordinates().size == 2) && (p2.coordinates().size == 2)) {
            val lng1 = p1.coordinates()[0]
            val lat1 = p1.coordinates()[1]
            val lng2 = p2.coordinates()[0]
            val lat2 = p2.coordinates()[1]

            return (
                    (abs(lat1 - lat2) <= LAT_LON_DIFFERENCE) && (abs(
                        lng1 - lng2
                    ) <= LAT_LON_DIFFERENCE)
                    )
        }
        return false
    }
}
