/*
 * Pairs a slow-walking flag with an optional maximum walking time in minutes.
 */
package com.cytadex.domain.tripplan

data class TripPlanWalkingPrefs(
    val isSlowWalking: Boolean,
    val maxWalkingMinutes: Int?,
)
