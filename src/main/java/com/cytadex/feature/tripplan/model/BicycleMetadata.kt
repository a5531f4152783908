/*
 * Holds a bicycle leg's distance as a number, plus its display text.
 */
package com.cytadex.feature.tripplan.model

data class BicycleMetadata(
    override val distance: Float,
    val distanceText: String,
) : TripPlanItem, DistanceMetadata
