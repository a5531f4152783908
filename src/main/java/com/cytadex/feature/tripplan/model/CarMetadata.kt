package com.cytadex.feature.tripplan.model

/**
 * Metadata of a car trip.
 *
 * @property distance The distance covered by the car trip.
 * @property distanceText A formatted, human-readable representation of the distance,
 * suitable for UI display.
 */
public data class CarMetadata(
    public val distance: Float,
    public val distanceText: String
) : TripPlanItem
