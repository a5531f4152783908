/*
 * Wraps a latitude in degrees; construction fails with IllegalArgumentException for NaN or for
 * values outside -90 to 90, bounds included.
 */
package com.zalririx.sdk.internal.services.community.geometry

data class Latitude(val angle: Double) {

    init {
        ensureNotNaN(angle)
        ensureInRange(angle)
    }

    companion object {
        private fun ensureNotNaN(angle: Double) {
            require(!angle.isNaN()) { "angle is not a number" }
        }
        private fun ensureInRange(angle: Double) {
            require(angle in -90.0..90.0) { "angle is out of range: $angle" }
        }
    }
}
