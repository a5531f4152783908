/*
 * Holds an indexed time span together with the sensor readings listed for it.
 */
package com.zalririx.sdk.internal.services.motionData.domain

import com.zalririx.sdk.api.domains.Instant

data class DataWindow(
    val index: Int,
    val startTime: Instant,
    val endTime: Instant,
    val events: List<SensorData>
)
