/*
 * Wraps a longitude in degrees; construction fails with IllegalArgumentException for NaN or for
 * values outside -180 to 180, bounds included.
 */
package com.zalririx.sdk.internal.services.community.geometry

data class Longitude(val angle: Double) {

    init {
        ensureNotNaN(angle)
        ensureInRange(angle)
    }

    companion object {
        private fun ensureNotNaN(angle: Double) {
            require(!angle.isNaN()) { "angle is not a number" }
        }
        private fun ensureInRange(angle: Double) = angle.also {
            require(angle in -180.0..180.0) { "angle is out or range" }
        }
    }
}
