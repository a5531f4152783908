package com.zalririx.sdk.internal.services.motionData.domain

import com.zalririx.sdk.api.domains.Instant

/**
 * Events grouped between startTime and endTime; index orders the windows.
 */
data class DataWindow<T>(
    val index: Int,
    val startTime: Instant,
    val endTime: Instant,
    val events: List<T>
)
