/*
 * Holds one three-axis sensor reading with the instant it was taken.
 */
package com.zalririx.sdk.internal.services.motionData.domain

import com.zalririx.sdk.api.domains.Instant

data class SensorData(
    val timestamp: Instant,
    val x: Float,
    val y: Float,
    val z: Float
)
