/*
 * Trip plan item carrying a distance plus its display text.
 */
package com.cytadex.feature.tripplan.model

internal data class WalkMetadata(
    override val distance: Float,
    val distanceText: String
) : TripPlanItem, DistanceMetadata
