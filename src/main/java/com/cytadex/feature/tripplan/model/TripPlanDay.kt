/*
 * Pairs a day's Long time value with its text label.
 */
package com.cytadex.feature.tripplan.model

data class TripPlanDay(
    val time: Long,
    val text: String,
)
