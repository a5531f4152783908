package com.cytadex.feature.tripplan.model

import com.cytadex.core.model.time.UtcTime

/**
 * Pairs a point in time with its display text.
 */
data class TripPlanDay(
    val time: UtcTime,
    val text: String,
)
